package app.ppp.session;

import net.talletra.ConnectionBase;
import net.talletra.ConnectionException;
import app.datagram.DatagramConnection;
import net.talletra.stream.ByteConnection;
import app.link.AbstractLink;
import app.link.network.AbstractNetworkLink;
import app.transport.stream.PipeBase;

public abstract class ConnectionHandler extends ConnectionBase {
  public ConnectionHandler() {
    super();
  }
  /**
   * PipeBase is tested first, so a link of both kinds gets a ByteConnection. Any other link
   * keeps whatever connection was already set.
   */
  public final void dispatch(AbstractLink link) throws ConnectionException {
    // choose the connection type that matches the link
    if (link instanceof PipeBase) {
      setDelegate(new ByteConnection());
    } else if (link instanceof AbstractNetworkLink) {
      setDelegate(new DatagramConnection());
    }
    super.open(link);
  }
}
