package app.util.packet;

import app.logging.HexUtil;
import app.logging.ObjectSerializer;
import app.logging.Printable;
import app.logging.ValueCodec;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.PrintWriter;

/**
 * Remote address for the packet and session.
 */
public class RemoteAddress implements Printable, Externalizable {

	private long uniqueID;

	private int port;

	private String host;

	private String protocol;

	/**
	 * Release all resource of the instance.
	 */
	public void finalize() {
		// Only the strings are dropped; uniqueID and port keep their values.
		host = null;
		protocol = null;
	}

	/**
	 * Reset the parameters of this instance.
	 */
	public void reset() {
		// uniqueID is kept across a reset; only port, host and protocol are cleared.
		port = 0;
		host = null;
		protocol = null;
	}

	/**
	 * Write this object to an external output stream.
	 * 
	 * @param out
	 *            The ObjectOutput stream.
	 * 
	 * @see #readExternal
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		// This order is the stream format, and subclasses append their fields after it. Reordering
		// here misaligns PacketAddress and every other subclass stream as well.
		out.writeLong(uniqueID);
		out.writeInt(port);
		ObjectSerializer.writeTagged(out, host); // write String object !
		ObjectSerializer.writeTagged(out, protocol); // write String object !
	}

	/**
	 * Read this object from the external input stream.
	 * 
	 * @param in
	 *            The ObjectInput stream.
	 * 
	 * @see #writeExternal
	 */
	public void readExternal(ObjectInput in) throws IOException {
		uniqueID = in.readLong();
		port = in.readInt();
		// The cast throws ClassCastException if the stream holds a non-String tagged value at this
		// slot.
		host = (String) ValueCodec.readValue(in); // read String object !
		protocol = (String) ValueCodec.readValue(in); // read String object !
	}

	/**
	 * Print the address parameters that are set to the given writer.
	 * 
	 * @param pw
	 *            The PrinterWriter byte destination to print in.
	 */
	public void printTo(PrintWriter pw) {
		pw.println("RemoteAddress.dump : show parameters !");
		dumpAddress(pw, this);
	}

	/**
	 * Dump the RemoteAddress to the PrintWriter without extra allocation.
	 * 
	 * @param pw
	 *            the PrintWriter as the destination device.
	 * 
	 * @param address
	 *            the remote address itself
	 * 
	 * @see #printTo
	 */
	public static void dumpAddress(PrintWriter pw, RemoteAddress address) {
		// A zero uniqueID, a non-positive port and null or empty strings count as unset and are
		// skipped. The method is static and prints no header, so subclasses can reuse it under
		// their own header.
		if (address.uniqueID != 0)
			pw.println(new StringBuffer().append("\tuniqueID = 0x").append(HexUtil.toHex(address.uniqueID)).toString());
		if (address.host != null && address.host.length() > 0)
			pw.println(new StringBuffer().append("\thost = \"").append(address.host).append("\"").toString());
		if (address.port > 0)
			pw.println(new StringBuffer().append("\tport = ").append(address.port).toString());
		if (address.protocol != null && address.protocol.length() > 0)
			pw.println(new StringBuffer().append("\tprotocol = \"").append(address.protocol).append("\"").toString());
	}
}
