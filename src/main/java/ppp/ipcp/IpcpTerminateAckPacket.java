/*
 * Wraps a ControlPacket as an IPCP Terminate-Ack and prints it through the dumpData routine of
 * TerminateAckPacket, with the label IPCPTerminateAck.
 */
package ppp.ipcp;

import a.a.a.ppp.ControlPacket;
import a.a.a.ppp.TerminateAckPacket;

import java.io.PrintWriter;

/**
 * Class representing an IPCP TerminateAck packet.
 */
public final class IpcpTerminateAckPacket extends TerminateAckPacket {
    public IpcpTerminateAckPacket(ControlPacket packet) {
        super(packet);
    }

    @Override
    public final void printTo(PrintWriter writer) {
        super.dumpData("IPCPTerminateAck", writer);
    }
}
