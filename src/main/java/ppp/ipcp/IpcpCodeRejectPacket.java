/*
 * Wraps a ControlPacket as an IPCP Code-Reject and prints it through the dumpRejected routine of
 * RejectedPacket, with the label IPCPCodeReject.
 */
package ppp.ipcp;

import a.a.a.ppp.ControlPacket;
import a.a.a.ppp.RejectedPacket;

import java.io.PrintWriter;

/**
 * Class representing an IPCP Code-Reject packet.
 */
public final class IpcpCodeRejectPacket extends RejectedPacket {
    public IpcpCodeRejectPacket(ControlPacket packet) {
        super(packet);
    }

    @Override
    public final void printTo(PrintWriter writer) {
        super.dumpRejected("IPCPCodeReject", writer);
    }
}
