package app.logging;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.Externalizable;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Writes tagged values to an external output stream.
 */
public final class ObjectSerializer {

	/**
	 * Write a tagged object to an external output stream.
	 * 
	 * <p>
	 * The value is first encoded as a type tag followed by its data, then written as a length-prefixed byte
	 * block.
	 * 
	 * @param out
	 *            The external output stream to be used for writing.
	 * 
	 * @param value
	 *            The tagged object to be written.
	 * 
	 * @throws IOException
	 *             if the value is neither a supported type, Externalizable nor Serializable, or on write errors.
	 * 
	 * @see java.io.ObjectOutput
	 */
	public static void writeTagged(ObjectOutput out, Object value) throws IOException {
		//
		// 1). convert the tagged object value to an byte[].
		//
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Every value is first encoded into this scratch buffer so that its full byte length is
		// known before anything reaches out. The leading int written at the end gives the block
		// length to the reader.
		DataOutputStream dos = new DataOutputStream(bos);

		// A null value is only the tag 0 with no data after it, so its block is one byte long.
		if (value == null)
			dos.writeByte(0);
		else if (value instanceof Boolean) {
			dos.writeByte(1);
			dos.writeBoolean(((Boolean) value).booleanValue());
		} else if (value instanceof Byte) {
			dos.writeByte(2);
			dos.writeByte(((Byte) value).byteValue());
		} else if (value instanceof byte[]) {
			byte[] b = (byte[]) value;
			dos.writeByte(3);
			dos.writeInt(b.length);
			dos.write(b);
		} else if (value instanceof Character) {
			dos.writeByte(5);
			dos.writeChar(((Character) value).charValue());
		} else if (value instanceof Short) {
			dos.writeByte(4);
			dos.writeShort(((Short) value).shortValue());
		} else if (value instanceof Integer) {
			dos.writeByte(6);
			dos.writeInt(((Integer) value).intValue());
		} else if (value instanceof Long) {
			dos.writeByte(7);
			dos.writeLong(((Long) value).longValue());
		} else if (value instanceof Float) {
			dos.writeByte(8);
			dos.writeFloat(((Float) value).floatValue());
		} else if (value instanceof Double) {
			dos.writeByte(9);
			dos.writeDouble(((Double) value).doubleValue());
		} else if (value instanceof String) { // encode by default character-
												// set
			byte[] b = ((String) value).getBytes();
			dos.writeByte(10);
			// The length counts encoded bytes, not chars, so it can exceed length() for non-ASCII
			// text.
			dos.writeInt(b.length);
			dos.write(b);
		} else if (value instanceof File) {
			// A File is stored only as its absolute path text, under tag 19.
			byte[] b = ((File) value).getAbsolutePath().getBytes();
			dos.writeByte(19);
			dos.writeInt(b.length);
			dos.write(b);
		} else {
			// Externalizable is tested before Serializable, so a class that implements both is
			// always written under tag 18.
			if (value instanceof Externalizable) {
				ByteArrayOutputStream bout = new ByteArrayOutputStream();
				ObjectOutputStream oos = new ObjectOutputStream(bout);

				// class name first, then the object's own external form
				oos.writeUTF(value.getClass().getName());
				((Externalizable) value).writeExternal(oos);
				// Closing flushes the ObjectOutputStream's buffered block data into bout. Calling
				// toByteArray before this could miss trailing bytes.
				oos.close();
				bout.close();

				byte[] internal = bout.toByteArray();

				dos.writeByte(18);
				dos.writeInt(internal.length);
				dos.write(internal);
			} else if (value instanceof Serializable) {
				ByteArrayOutputStream bserial = new ByteArrayOutputStream();
				ObjectOutputStream sos = new ObjectOutputStream(bserial);

				sos.writeObject(value);
				sos.close();
				bserial.close();

				byte[] internal = bserial.toByteArray();

				dos.writeByte(17);
				dos.writeInt(internal.length);
				dos.write(internal);
			} else
				throw new IOException(new StringBuffer().append("class(").append(
						value.getClass().getName()).append(") not supported").toString());
		}

		//
		// 2). write length with byte[] value to data output
		//
		dos.close();
		bos.close();

		// Example: an Integer 5 encodes as tag 6 plus four bytes, so the block is 5 bytes long and
		// 9 bytes reach out in total.
		byte[] b = bos.toByteArray();
		int bytesLength = (b != null) ? b.length : 0;

		out.writeInt(bytesLength);
		if (bytesLength > 0) // at least the type tag has been written
			out.write(b);
	}
}
