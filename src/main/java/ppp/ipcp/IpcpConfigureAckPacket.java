/*
 * Wraps a ControlPacket as an IPCP Configure-Ack and prints its options through dumpOptions of
 * ConfigureAckPacket, with the label IPCPConfigureAck.
 */
package ppp.ipcp;

import a.a.a.ppp.ControlPacket;
import a.a.a.ppp.ConfigureAckPacket;

import java.io.PrintWriter;

/**
 * Class representing an IPCP ConfigureAck packet.
 */
public final class IpcpConfigureAckPacket extends ConfigureAckPacket {
    public IpcpConfigureAckPacket(ControlPacket packet) {
        super(packet);
    }

    @Override
    public final void printTo(PrintWriter writer) {
        super.dumpOptions("IPCPConfigureAck", writer);
    }
}
