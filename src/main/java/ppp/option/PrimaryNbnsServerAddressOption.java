package ppp.option;

import java.io.PrintWriter;

/**
 * Option carrying the primary NBNS server address.
 */
public final class PrimaryNbnsServerAddressOption extends IpAddressOption {
    public PrimaryNbnsServerAddressOption() {
        // Type 130, which IpcpOptionPacket.printTo labels primary nbns server address.
        super(130);
    }

    public PrimaryNbnsServerAddressOption(PppOption option) {
        super(option);
    }

    @Override
    public final void printTo(PrintWriter writer) {
        super.dumpNamed("PrimaryNBNSServerAddress", writer);
    }
}
