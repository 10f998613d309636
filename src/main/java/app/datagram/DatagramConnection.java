/*
 * Connection delegate that ConnectionHandler.dispatch installs for network links that are not
 * pipes.
 */
package app.datagram;

import net.talletra.DatagramConnectionBase;

public final class DatagramConnection extends DatagramConnectionBase {
  public DatagramConnection() {
    super();
  }
}
