package app.ppp.session;

import app.ppp.connection.ConnectionBase;
import app.ppp.connection.ConnectionException;
import app.datagram.DatagramConnection;
import app.ppp.connection.stream.StreamConnection;
import app.link.AbstractLink;
import app.link.network.AbstractNetworkLink;
import app.ppp.link.stream.StreamLink;

public abstract class ConnectionHandler extends ConnectionBase {
  public ConnectionHandler() {
    super();
  }
  /**
   * StreamLink is tested first, so a link of both kinds gets a StreamConnection. Any other link
   * keeps whatever connection was already set.
   */
  public final void dispatch(AbstractLink link) throws ConnectionException {
    // choose the connection type that matches the link
    if (link instanceof StreamLink) {
      setConnection(new StreamConnection());
    } else if (link instanceof AbstractNetworkLink) {
      setConnection(new DatagramConnection());
    }
    super.dispatch(link);
  }
}
