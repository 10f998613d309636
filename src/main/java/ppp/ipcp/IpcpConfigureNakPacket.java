/*
 * Wraps a ControlPacket as an IPCP Configure-Nak and prints its options through dumpOptions of
 * PppConfigureNak, with the label IPCPConfigureNak.
 */
package ppp.ipcp;

import a.a.a.ppp.ControlPacket;
import a.a.a.ppp.PppConfigureNak;

import java.io.PrintWriter;

/**
 * Class representing an IPCP ConfigureNak packet.
 */
public final class IpcpConfigureNakPacket extends PppConfigureNak {
    public IpcpConfigureNakPacket(ControlPacket packet) {
        super(packet);
    }

    @Override
    public final void printTo(PrintWriter writer) {
        super.dumpOptions("IPCPConfigureNak", writer);
    }
}
