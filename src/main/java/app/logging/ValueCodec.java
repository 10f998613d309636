package app.logging;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.Externalizable;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;

/**
 * Reads the tagged values that ObjectSerializer writes.
 */
public final class ValueCodec {

	/**
	 * Read a tagged object from an external input stream: a block length, then the block, which holds a type tag
	 * followed by its data.
	 * 
	 * @param in
	 *            The external input stream to be read from.
	 * 
	 * @return The object, or null for tag 0.
	 * 
	 * @throws IOException
	 *             if the tag is unknown, the object cannot be rebuilt, or on read errors.
	 * 
	 * @see ObjectSerializer#writeTagged
	 */
	public static Object readValue(ObjectInput in) throws IOException {
		byte[] block = new byte[in.readInt()];
		in.readFully(block);
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(block));

		int tag = dis.readByte();
		switch (tag) {
		case 0:
			return null;
		case 1:
			return Boolean.valueOf(dis.readBoolean());
		case 2:
			return Byte.valueOf(dis.readByte());
		case 4:
			return Short.valueOf(dis.readShort());
		case 5:
			return Character.valueOf(dis.readChar());
		case 6:
			return Integer.valueOf(dis.readInt());
		case 7:
			return Long.valueOf(dis.readLong());
		case 8:
			return Float.valueOf(dis.readFloat());
		case 9:
			return Double.valueOf(dis.readDouble());
		}

		// every other tag is followed by a length-prefixed byte[]
		byte[] b = new byte[dis.readInt()];
		dis.readFully(b);
		try {
			switch (tag) {
			case 3:
				return b;
			case 10:
				// decode by default character-set, as it was encoded
				return new String(b);
			case 17:
				return new ObjectInputStream(new ByteArrayInputStream(b)).readObject();
			case 18:
				// class name first, then the object's own external form
				ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(b));
				Externalizable value = (Externalizable) Class.forName(ois.readUTF()).getConstructor().newInstance();
				value.readExternal(ois);
				return value;
			case 19:
				return new File(new String(b));
			default:
				throw new IOException(new StringBuffer().append("tag(").append(tag).append(") not supported").toString());
			}
		} catch (ReflectiveOperationException e) {
			throw new IOException(e.getMessage());
		}
	}
}
