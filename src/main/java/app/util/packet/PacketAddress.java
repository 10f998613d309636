package app.util.packet;

import app.logging.HexUtil;
import app.logging.ObjectSerializer;
import app.logging.ValueCodec;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.PrintWriter;

/**
 * An object of address in a single packet.
 */
public final class PacketAddress extends RemoteAddress {

    private int version;

    private long elapsed;

    /* the timestamp of creation */
    private long creationTime = System.currentTimeMillis();

    private String source;

    private String destination;

    private int sequence;

    private int sessionID;

    private String sessionType;

    private String sessionUser;

    /**
     * Call parent's finalize and release all resource of the instance.
     */
    public final void finalize() {
        // Only the string references are dropped; the numeric fields keep their values.
        super.finalize();
        source = null;
        destination = null;
        sessionType = null;
        sessionUser = null;
    }

    /**
     * Reset the parameters of this instance.
     */
    public final void reset() {
        super.reset();
        elapsed = 0;
        // version and the four strings survive a reset. The parent clears port, host and protocol
        // but keeps uniqueID. creationTime restarts at the current clock.
        creationTime = System.currentTimeMillis();
        sequence = 0;
        sessionID = 0;
    }

    /**
     * Write the parent's parameters, then this instance's, to the given external output.
     * 
     * @see #readExternal
     */
    public final void writeExternal(ObjectOutput out) throws IOException {
        // This sequence is the stream format: parent fields first, then these in fixed order.
        // readExternal must read exactly the same sequence, or every later field is misaligned.
        super.writeExternal(out);
        out.writeInt(version);
        out.writeLong(elapsed);
        out.writeLong(creationTime);
        // The strings go through the tagged form so that a null string can be written as tag 0.
        ObjectSerializer.writeTagged(out, source); // write String object !
        ObjectSerializer.writeTagged(out, destination); // write String object !
        out.writeInt(sessionID);
        ObjectSerializer.writeTagged(out, sessionType); // write String object !
        ObjectSerializer.writeTagged(out, sessionUser); // write String object !
        out.writeInt(sequence);
    }

    /**
     * Read the parent's parameters, then this instance's, from the given external input.
     * 
     * @see #writeExternal
     */
    public final void readExternal(ObjectInput in) throws IOException {
        super.readExternal(in);
        // Mirrors writeExternal field by field; changing one side alone breaks every stream
        // written by the other.
        version = in.readInt();
        elapsed = in.readLong();
        creationTime = in.readLong();
        // The cast throws ClassCastException if the stream holds a non-String tagged value at this
        // slot.
        source = (String) ValueCodec.readValue(in); // read String object !
        destination = (String) ValueCodec.readValue(in); // read String object !
        sessionID = in.readInt();
        sessionType = (String) ValueCodec.readValue(in); // read String object !
        sessionUser = (String) ValueCodec.readValue(in); // read String object !
        sequence = in.readInt();
    }

    /**
     * Print the address parameters that are set to the given writer.
     * 
     * @param pw The PrinterWriter byte destination to print in.
     */
    public final void printTo(PrintWriter pw) {
        // A header line comes first, then the parent's fields through dumpAddress, then this
        // class's fields.
        pw.println("PacketAddress.dump : show parameters !");
        //
        // dump parent's parameter(s)
        //
        dumpAddress(pw, this);
        //
        // dump this instance's parameters
        //
        // Null or empty strings and zero numbers count as unset and are not printed.
        if (source != null && source.length() > 0)
            pw.println(new StringBuffer().append("\tsource = \"").append(source).append("\"").toString());
        if (destination != null && destination.length() > 0)
            pw.println(new StringBuffer().append("\tdestination = \"").append(destination).append("\"").toString());
        if (sessionType != null && sessionType.length() > 0)
            pw.println(new StringBuffer().append("\tsessionType = \"").append(sessionType).append("\"").toString());
        // sessionID and sequence are printed in hex.
        if (sessionID != 0)
            pw.println(new StringBuffer().append("\tsessionID = 0x").append(HexUtil.toHex(sessionID)).toString());
        if (sessionUser != null && sessionUser.length() > 0)
            pw.println(new StringBuffer().append("\tsessionUser = \"").append(sessionUser).append("\"").toString());
        if (sequence != 0)
            pw.println(new StringBuffer().append("\tsequence = 0x").append(HexUtil.toHex(sequence)).toString());
    }
}
