/*
 * Open and close contract for links; both report failure through LinkException.
 */
package app.link;

public interface Openable {
  public void open() throws LinkException;
  public void close() throws LinkException;
}
