package app.util.packet;

import app.logging.Banner;
import app.logging.LogManager;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * An Object Packet, it's a derivation of SimpleBuffer to add an additional attributions about the remote address.
 */
public class SimplePacket extends SimpleBuffer {

    private PacketAddress address;

    public int total;

    public int code;

    private int error;

    public int offset;

    private int priority;

    /**
     * Default constructor.
     */
    public SimplePacket() {
        super();
    }

    /**
     * Construction with a code.
     * 
     * @param code The value for code.
     */
    public SimplePacket(int code) {
        // super() still runs implicitly, so the 2048-byte parent array is allocated here as well.
        this.code = code;
    }

    /**
     * Construction with a code and an offset.
     * 
     * @param code The value for code.
     * 
     * @param offset The value for offset.
     */
    public SimplePacket(int code, int offset) {
        this.code = code;
        this.offset = offset;
    }

    /**
     * Copy constructor.
     * 
     * @param original The original object.
     */
    public SimplePacket(SimplePacket original) {
        // The parent shares the data array, and the address object is shared too. A change through
        // either packet is visible in the other.
        super(original);
        address = original.address;
        total = original.total;
        code = original.code;
        error = original.error;
        offset = original.offset;
        priority = original.priority;
    }

    /**
     * Call parent's finalize and release all resource of the instance.
     */
    public void finalize() {
        super.finalize();
        address = null;
    }

    /**
     * Copy the parameters from the given original to this instance.
     * 
     * @see #finalize
     * @see #reset
     */
    public final void copyFrom(SimplePacket original) {
        super.copyFrom(original);
        // The address is assigned by reference, not cloned. A later reset of either packet
        // therefore also clears the other's address.
        address = original.address;
        total = original.total;
        code = original.code;
        error = original.error;
        offset = original.offset;
        priority = original.priority;
    }

    /**
     * Reset all parameters of this instance.
     */
    public void reset() {
        super.reset();
        // reset clears the existing address in place rather than dropping it, so the object stays
        // attached.
        if (address != null)
            address.reset();
        total = 0;
        code = 0;
        offset = 0;
        priority = 0;
        error = 0;
    }

    /**
     * Close this packet; does nothing here, subclasses may override it.
     * 
     * @throws OffsetOutOfRangeException if some attributes are set errors.
     */
    public void close() throws OffsetOutOfRangeException {
    }

    /**
     * Write this packet to the external output.
     * 
     * @see #readExternal
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        // A presence flag goes before the address so that a null address can be written. When the
        // flag is false, readExternal leaves its current address untouched.
        out.writeBoolean(address != null);
        if (address != null)
            address.writeExternal(out);
        // The five ints follow in this fixed order, which readExternal repeats.
        out.writeInt(total);
        out.writeInt(code);
        out.writeInt(error);
        out.writeInt(offset);
        out.writeInt(priority);
    }

    /**
     * Read this packet from the external input.
     * 
     * @see #writeExternal
     */
    public void readExternal(ObjectInput in) throws IOException {
        super.readExternal(in);
        if (in.readBoolean()) {
            // A new PacketAddress is always created rather than refilling an existing one, so any
            // address shared with a copy is not modified.
            address = new PacketAddress();
            address.readExternal(in);
        }
        total = in.readInt();
        code = in.readInt();
        error = in.readInt();
        offset = in.readInt();
        priority = in.readInt();
    }

    /**
     * Print the packet parameters that are set to the given writer.
     * 
     * @param pw The PrinterWriter byte destination to print in.
     */
    public void printTo(PrintWriter pw) {
        // Only the nonzero total, error and priority are printed. code, offset and the parent's
        // buffer fields are not printed here.
        pw.println("SimplePacket.dump : show parameters !");
        StringBuffer sb = new StringBuffer();
        if (total != 0)
            sb.append("\ttotal = ").append(total).append(Banner.LINE_SEPARATOR);
        if (error != 0)
            sb.append("\terror = ").append(error).append(Banner.LINE_SEPARATOR);
        if (priority != 0)
            sb.append("\tpriority = ").append(priority).append(Banner.LINE_SEPARATOR);
        //
        // print all infomation to the PrintWriter !
        //
        pw.print(sb.toString());
    }

    /**
     * Dump the given packet to the LogManager if logging is enabled for the given time tick.
     * 
     * @param packet The packet to be dumped.
     * 
     * @param when An value specifies the time tick.
     * 
     * @see #printTo(PrintWriter)
     */
    public static void logPacket(SimplePacket packet, long when) {
        // Nothing is formatted when logging is disabled for the tick. Any exception while
        // formatting or logging is reported on standard output and not rethrown.
        if (LogManager.isEnabled(when)) {
            try {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                packet.printTo(pw);
                pw.close();
                sw.close();
                LogManager.log(sw.toString(), when);
            } catch (Exception ex) { // all exceptions
                System.out.println(new StringBuffer().append("SimplePacket.logPacket : ").append(ex.getMessage()).
                        toString());
                System.out.println("SimplePacket.logPacket : unexpected exit !");
            }
        }
    }
}
