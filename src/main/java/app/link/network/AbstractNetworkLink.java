package app.link.network;

import app.link.AbstractLink;

/**
 * ネットワーク回線
 */
public abstract class AbstractNetworkLink extends AbstractLink {
  /**
   * ConnectionHandler.dispatch installs a DatagramConnection for this link type unless the link is
   * also a PipeBase.
   */
  public AbstractNetworkLink() {
    super();
  }
  public void finalize() {
  }
}
