package ppp.option;

import java.io.PrintWriter;

/**
 * Option carrying the primary NBNS server address.
 */
public final class PrimaryNbnsServerAddressOption extends IpAddressOption {
    public PrimaryNbnsServerAddressOption() {
        // 129+1 evaluates to 130, which IpAddressOption takes as the option type.
        super(129+1);
    }

    public PrimaryNbnsServerAddressOption(PppOption option) {
        super(option);
    }

    @Override
    public final void printTo(PrintWriter writer) {
        super.dumpNamed("PrimaryNBNSServerAddress", writer);
    }
}
