/*
 * Keeps a PppOption's contents uninterpreted: close stores the bytes returned by readRemaining in
 * data, and printTo writes them in hex under the GeneralOption label.
 */
package ppp.option;

import app.logging.Banner;
import app.logging.HexUtil;
import app.util.packet.OffsetOutOfRangeException;

import java.io.PrintWriter;

/**
 * Option whose contents are kept as raw data.
 */
public final class GeneralOption extends PppOption {
    private byte[] data;

    public GeneralOption() {
    }

    public GeneralOption(PppOption option) {
        super(option);
    }

    @Override // java.lang.Object
    public final void finalize() {
        this.data = null;
    }

    @Override
    public final void close() throws OffsetOutOfRangeException {
        this.data = readRemaining();
    }

    /**
     * Shows data as close set it; an option made with the no-argument constructor and not yet
     * closed still has data set to null here.
     */
    @Override
    public final void printTo(PrintWriter writer) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("GeneralOption.dump : show parameters !")                                    .append(Banner.LINE_SEPARATOR);
        buffer.append("\tdata = 0x"      ).append(HexUtil.toHex(   this.data   )).append(Banner.LINE_SEPARATOR);
        writer.print(buffer.toString());
    }
}
