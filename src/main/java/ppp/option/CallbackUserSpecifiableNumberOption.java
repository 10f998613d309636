/*
 * Callback option that is either built by the no-argument constructor, which passes 2 to
 * CallbackOptionPacket, or wraps an existing PppOption; printTo uses the inherited dumpNamed with
 * the label CallbackUserSpecifiableNumber.
 */
package ppp.option;

import java.io.PrintWriter;

/**
 * Callback option with a user specifiable number.
 */
public final class CallbackUserSpecifiableNumberOption extends CallbackOptionPacket {
    public CallbackUserSpecifiableNumberOption() {
        super(2);
    }

    public CallbackUserSpecifiableNumberOption(PppOption option) {
        super(option);
    }

    @Override
    public final void printTo(PrintWriter writer) {
        dumpNamed("CallbackUserSpecifiableNumber", writer);
    }
}
