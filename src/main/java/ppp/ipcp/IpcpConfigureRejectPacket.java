/*
 * Wraps a ControlPacket as an IPCP Configure-Reject and prints its options through dumpOptions of
 * ConfigureRejectPacket, with the label IPCPConfigureReject.
 */
package ppp.ipcp;

import a.a.a.ppp.ConfigureRejectPacket;
import a.a.a.ppp.ControlPacket;

import java.io.PrintWriter;

/**
 * Class representing an IPCP ConfigureReject packet.
 */
public final class IpcpConfigureRejectPacket extends ConfigureRejectPacket {
    public IpcpConfigureRejectPacket(ControlPacket packet) {
        super(packet);
    }

    @Override
    public final void printTo(PrintWriter writer) {
        super.dumpOptions("IPCPConfigureReject", writer);
    }
}
