/*
 * Wraps a ControlPacket as an IPCP Configure-Request and prints its options through dumpOptions of
 * ConfigureRequestPacket, with the label IPCPConfigureRequest.
 */
package ppp.ipcp;

import a.a.a.ppp.ConfigureRequestPacket;
import a.a.a.ppp.ControlPacket;

import java.io.PrintWriter;

/**
 * Class representing an IPCP ConfigureRequest packet.
 */
public final class IpcpConfigureRequestPacket extends ConfigureRequestPacket {
    public IpcpConfigureRequestPacket(ControlPacket packet) {
        super(packet);
    }

    @Override
    public final void printTo(PrintWriter writer) {
        super.dumpOptions("IPCPConfigureRequest", writer);
    }
}
