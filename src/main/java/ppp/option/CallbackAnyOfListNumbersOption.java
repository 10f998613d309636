package ppp.option;

import java.io.PrintWriter;

/**
 * Callback option allowing any of a list of numbers.
 */
public final class CallbackAnyOfListNumbersOption extends CallbackOptionPacket {
    public CallbackAnyOfListNumbersOption() {
        // Passes 4 to CallbackOptionPacket, where the user-specifiable sibling passes 2.
        super(4);
    }

    public CallbackAnyOfListNumbersOption(PppOption option) {
        super(option);
    }

    @Override
    public final void printTo(PrintWriter writer) {
        dumpNamed("CallbackAnyOfAListNumbers", writer);
    }
}
