/*
 * Abstract link base; subclasses implement Openable's open and close, and finalize is empty.
 */
package app.link;

/**
 * <b>通信路</b>
 * @see Openable
 */
public abstract class AbstractLink
    implements Openable {
  public AbstractLink() {
    super();
  }
  public void finalize() {
  }
}
