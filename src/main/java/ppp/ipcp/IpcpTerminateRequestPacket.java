/*
 * Wraps a ControlPacket as an IPCP Terminate-Request and prints it through the dumpData routine of
 * TerminateRequestPacket, with the label IPCPTerminateRequest.
 */
package ppp.ipcp;

import a.a.a.ppp.ControlPacket;
import a.a.a.ppp.TerminateRequestPacket;

import java.io.PrintWriter;

/**
 * Class representing an IPCP TerminateRequest packet.
 */
public final class IpcpTerminateRequestPacket extends TerminateRequestPacket {
    public IpcpTerminateRequestPacket(ControlPacket packet) {
        super(packet);
    }

    @Override
    public final void printTo(PrintWriter writer) {
        super.dumpData("IPCPTerminateRequest", writer);
    }
}
