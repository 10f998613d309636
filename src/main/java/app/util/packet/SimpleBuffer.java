package app.util.packet;

import app.logging.Banner;
import app.logging.HexUtil;
import app.logging.LogManager;
import app.logging.ObjectSerializer;
import app.logging.Printable;
import app.logging.ValueCodec;

import java.io.DataInputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * A byte buffer with a size and a read/write position; multi-byte values use network byte order.
 */
public class SimpleBuffer implements Printable, Externalizable {

    /* timestamp to identify this instance. */
    public long timestamp;

    /* indicator as a position to read/write. */
    private int position;

    /* indicator as the size of this buffer. */
    private int size;

    /* stores the data. */
    private byte[] data;

    /**
     * Default constructor.
     */
    public SimpleBuffer() {
        // The default capacity is 2048 bytes, and size and position start at 0. size marks the end
        // of the written data within this array.
        data = new byte[2048];
    }

    /**
     * Copy constructor. Initialize this instance as the same as the given original, sharing its data array.
     * 
     * @param original The object to match.
     * 
     * @see #finalize
     * @see #copyFrom
     * @see #reset
     */
    public SimpleBuffer(SimpleBuffer original) {
        timestamp = original.timestamp;
        position = original.position;
        size = original.size;
        // The array is shared, not copied, so writes through either instance change both.
        data = original.data;
    }

    /**
     * Release all resource of the instance.
     */
    public void finalize() {
        data = null;
    }

    /**
     * Copy the parameters from the given original to this instance.
     * 
     * @param original The object to match.
     * 
     * @see #finalize
     * @see #reset
     */
    public final void copyFrom(SimpleBuffer original) {
        timestamp = original.timestamp;
        position = original.position;
        size = original.size;
        //
        int allocated = (original.data != null) ? original.data.length : 0;
        int required = (data != null) ? Math.min(data.length, allocated) : allocated;
        System.arraycopy(original.data, 0, data, 0, required);
    }

    /**
     * Reset the buffer, size and position.
     */
    public void reset() {
        // The array contents are zeroed as well, so bytes from earlier use do not show through
        // later reads or dumps.
        timestamp = 0;
        size = 0;
        position = 0;
        for (int i = 0; data != null && (i < data.length); i++)
            data[i] = 0;
    }

    /**
     * Get the length of the data array.
     * 
     * @return The data array length, or 0 if there is no data array.
     */
    public final int capacity() {
        return ((data == null) ? 0 : data.length);
    }

    /**
     * Get the data array of the buffer.
     * 
     * @return The data, possibly null.
     * 
     * @see #setData
     */
    public final byte[] getData() {
        return data;
    }

    /**
     * The inverse of #getData; set the data array, its length as size and the position to zero.
     * 
     * @param bs The byte[] to be set to its data (may be null).
     * 
     * @see #getData
     */
    public final void setData(byte[] bs) {
        // The given array is used as is, not copied. Its whole length counts as written data, and
        // position 0 makes it ready to read from the start.
        data = bs;
        size = (bs != null) ? bs.length : 0;
        position = 0;
    }

    /**
     * Check out if it's end of buffer.
     * 
     * @return True if end, false else.
     */
    public final boolean atEnd() {
        // The end is measured against size, not capacity; the readable region is [0, size).
        return (position >= size);
    }

    /**
     * Get the size of the buffer.
     * 
     * @return Return the size.
     * 
     * @see #setSize
     */
    public final int getSize() {
        return size;
    }

    /**
     * Reset the size of the buffer.
     * 
     * @param s The new size.
     * 
     * @throws OffsetOutOfRangeException if the size is negative or exceeds the data length.
     * 
     * @see #getSize
     */
    public final void setSize(int s) throws OffsetOutOfRangeException {
        // size may equal the array length, meaning the buffer is full, but it may never exceed it.
        if (s < 0 || s > data.length) // [0, e>
            throw new OffsetOutOfRangeException(new StringBuffer().append("size(").append(s).
                    append(") is out of length(").append(data.length).append(")").toString());
        size = s;
    }

    /**
     * Increase the size by one byte; the argument is not used.
     * 
     * @param inc Not used.
     * 
     * @throws OffsetOutOfRangeException if the size(new) is out of range.
     * 
     * @see #setSize
     * @see #capacity
     */
    public final void extend(int inc) throws OffsetOutOfRangeException {
        // The size always grows by exactly one, whatever inc is. The new byte keeps whatever value
        // the array already holds there.
        if (size + 1 > data.length) // [0, e>
            throw new OffsetOutOfRangeException(1, data.length);
        size++;
    }

    /**
     * Get the current position of the buffer, used in read and write.
     * 
     * @return The position.
     * 
     * @see #setPosition
     */
    public final int getPosition() {
        return position;
    }

    /**
     * Set the position of the buffer.
     * 
     * @param absolute Not used; the offset is always taken as absolute.
     * 
     * @param offset The new position.
     * 
     * @throws OffsetOutOfRangeException if the position to be set is out of range.
     * 
     * @see #getPosition
     */
    public final void setPosition(boolean absolute, int offset) throws OffsetOutOfRangeException {
        // position may equal size, which means nothing is left to read. The absolute flag is
        // ignored.
        if (offset < 0 || offset > size) { // [0, e>
            throw new OffsetOutOfRangeException(offset, size);
        }
        position = offset;
    }

    /**
     * Remove one byte from the buffer.
     * 
     * @param offset The place where byte to be removed.
     * 
     * @throws OffsetOutOfRangeException if the offset value is out of length.
     */
    public final void removeByte(int offset) throws OffsetOutOfRangeException {
        if (offset < 0 || offset + 1 > size) // [0,e>
            throw new OffsetOutOfRangeException(offset, size);
        // The tail shifts left by one. Example: with size 5, removing offset 1 moves bytes 2..4 to
        // 1..3 and size becomes 4. The old last byte stays in the array just past the new size.
        System.arraycopy(data, offset + 1, data, offset, size - offset - 1);
        size--;
    }

    /**
     * Read a byte from the buffer by index.
     * 
     * @param offset The index of the buffer data array.
     * 
     * @throws OffsetOutOfRangeException if the index value is out of the range.
     * 
     * @return The readed byte value at the given position.
     * 
     * @see #setByteAt
     */
    private byte readByteAt(int offset) throws OffsetOutOfRangeException {
        // The bounds are checked against size, so bytes beyond the written data cannot be read
        // even if the array holds them.
        if (offset < 0 || offset + 1 > size) // [0, e>
            throw new OffsetOutOfRangeException(offset, size);
        return data[offset];
    }

    /**
     * Read an unsigned byte from the buffer by index.
     * 
     * @param offset the index of the buffer data array.
     * 
     * @throws OffsetOutOfRangeException if the index value is out of the range.
     * 
     * @return The readed unsigned byte value of the given position.
     * 
     * @see #setByteAt
     */
    public final int unsignedByteAt(int offset) throws OffsetOutOfRangeException {
        // The mask turns a signed byte into 0..255, so -1 reads as 255.
        return readByteAt(offset) & 0xff;
    }

    /**
     * Set a byte in the buffer by index.
     * 
     * @param offset The index of the buffer data array.
     * 
     * @param b The new given value to be updated.
     * 
     * @throws OffsetOutOfRangeException if the index value is out of the range.
     * 
     * @see #unsignedByteAt
     */
    public final void setByteAt(int offset, byte b) throws OffsetOutOfRangeException {
        if (offset < 0 || offset + 1 > size) // [0, e>
            throw new OffsetOutOfRangeException(offset, size);
        data[offset] = b;
    }

    /**
     * Read a short from the buffer at the given offset.
     * 
     * @param offset The offset in current buffer data.
     * 
     * @return A short value.
     * 
     * @throws OffsetOutOfRangeException if the index(offset value) is out of range.
     * 
     * @see #readByteAt
     * @see #readUnsignedShort
     */
    private short readShortAt(int offset) throws OffsetOutOfRangeException {
        if (offset < 0 || offset + 2 > size) // [0, e>
            throw new OffsetOutOfRangeException(offset, size);
        short s = 0;

        // Big-endian assembly: bytes 0x12, 0x34 give 0x1234. The & 0x00ff stops a high byte such
        // as 0x80 from sign-extending over the bits already shifted in.
        for (int i = 0; i < 2; i++)
            s = (short) ((s << 8) | data[offset + i] & 0x00ff); // network
                                                                        // byte
                                                                        // order
        return s;
    }

    /**
     * Remove a short(2bytes) from the buffer by index.
     * 
     * @param offset the index of the buffer data array.
     * 
     * @throws OffsetOutOfRangeException if the index value is out of the range.
     * 
     * @see #removeByte
     */
    public final void removeShort(int offset) throws OffsetOutOfRangeException {
        if (offset < 0 || offset + 2 > size) // [0,e>
            throw new OffsetOutOfRangeException(offset, size);
        // Same shift as removeByte but by two places, so size drops by 2.
        System.arraycopy(data, offset + 2, data, offset, size - offset - 2);
        size -= 2;
    }

    /**
     * Read bytes from offset for the length which equals to bytes's length.
     * 
     * @param offset The offset of the buffer data.
     * 
     * @param bytes The out parameter must be allocated before calling this method.
     * 
     * @throws OffsetOutOfRangeException if bytes is null or empty, or offset+bytes.length exceeds the size.
     * 
     * @see #readBytes
     */
    public final void getBytesAt(int offset, byte[] bytes) throws OffsetOutOfRangeException {
        // An empty target array is an error here, whereas writeBytes ignores empty input.
        if (bytes == null || bytes.length <= 0) // [0,e>
            throw new OffsetOutOfRangeException("bytes is null");
        if (offset < 0 || offset + bytes.length > size)
            throw new OffsetOutOfRangeException(offset, size);
        System.arraycopy(data, offset, bytes, 0, bytes.length);
    }

    /**
     * Write a byte at the current position and step to next position.
     * 
     * @param value The byte value to be written.
     * 
     * @throws OffsetOutOfRangeException if there is no more space to write the byte.
     * 
     * @see #readByte
     */
    public final void writeByte(byte value) throws OffsetOutOfRangeException {
        // The capacity check comes before any change, so an overflowing write leaves size and
        // position as they were.
        if (size + 1 > data.length) // [0, e>
            throw new OffsetOutOfRangeException(size, data.length);
        // size grows on every write, whatever the position is. The write then lands at position,
        // which must lie below the new size.
        size++;
        setByteAt(position, value);
        position++;
    }

    /**
     * Write a short at the current position(two bytes) and step to next(+2) position.
     * 
     * @param value The short value to be written.
     * 
     * @throws OffsetOutOfRangeException if there is no more space to write the short.
     * 
     * @see #readUnsignedShort
     */
    public final void writeShort(int value) throws OffsetOutOfRangeException {
        // Only the low 16 bits are kept: 0x12345 is written as 0x23, 0x45.
        short s = (short) value;
        if (size + 2 > data.length) // [0, e>
            throw new OffsetOutOfRangeException(size, data.length);
        size += 2;

        int offset = this.position;
        if (offset < 0 || offset + 2 > size)
            throw new OffsetOutOfRangeException(offset, size);
        // The high byte goes first. Iteration 0 puts the low byte at offset+1.
        for (int i = 0; i < 2; i++)
            data[offset + 2 - i - 1] = (byte) (s >> (i << 3)); // network byte
                                                               // order
        this.position += 2;
    }

    /**
     * Write an int at the current position(four bytes) and step to next(+4) position.
     * 
     * @param i The int value to be written.
     * 
     * @throws OffsetOutOfRangeException if there is no more space to write the int.
     * 
     * @see #readInt
     */
    public final void writeInt(int i) throws OffsetOutOfRangeException {
        if (size + 4 > data.length) // [0, e>
            throw new OffsetOutOfRangeException(size, data.length);
        size += 4;

        int offset = this.position;
        if (offset < 0 || offset + 4 > size)
            throw new OffsetOutOfRangeException(offset, size);
        // Example: 0x01020304 is stored as 01 02 03 04 from position on.
        for (int j = 0; j < 4; j++)
            data[offset + 4 - j - 1] = (byte) (i >> (j << 3)); // network
                                                               // byte
                                                               // order
        this.position += 4;
    }

    /**
     * Write all given bytes at the current position; null or empty input is ignored.
     * 
     * @param bytes The bytes to be written to the buffer
     * 
     * @throws OffsetOutOfRangeException if there is no more space to write the bytes.
     * 
     * @see #writeBytesRange
     * @see #readBytes
     */
    public final void writeBytes(byte[] bytes) throws OffsetOutOfRangeException {
        if (bytes == null || bytes.length <= 0) // [0,
                                                // e>
            return;
        if (size + bytes.length > data.length)
            throw new OffsetOutOfRangeException(new StringBuffer().append("too many bytes(").append(bytes.length).
                    append(") exceed ").append(data.length).toString());
        size += bytes.length;

        int offset = this.position;
        if (offset < 0 || offset + bytes.length > size)
            throw new OffsetOutOfRangeException(offset, size);
        System.arraycopy(bytes, 0, data, offset, bytes.length);

        this.position += bytes.length; // step to next
    }

    /**
     * Write length bytes taken from the given offset of the source at the current position; null or empty
     * source is ignored.
     * 
     * @param bytes The byte buffer given as source.
     * 
     * @param offset Start from the given offset within the bytes buffer.
     * 
     * @param length The number of bytes to be written.
     * 
     * @throws OffsetOutOfRangeException if there is no more space(remaining < length) to write the bytes.
     * 
     * @see #writeBytes
     * @see #readBytes
     */
    public final void writeBytesRange(byte[] bytes, int offset, int length) throws OffsetOutOfRangeException {
        // A null or empty source returns without change even when length is nonzero.
        if (bytes == null || bytes.length <= 0) // [0, e>
            return;
        if (size + length > data.length) // [0, e>
            throw new OffsetOutOfRangeException(size, length);
        // size is raised before the copy, using length rather than the source's array length.
        size += length; // make it enough to be written now

        int off = this.position;
        if (off < 0 || off + length > size)
            throw new OffsetOutOfRangeException(off, size);
        System.arraycopy(bytes, offset, data, off, length);

        this.position += length; // step to next
    }

    /**
     * Read a byte from current position and step to next.
     * 
     * @return the byte with signed value at the current position.
     * 
     * @throws OffsetOutOfRangeException if there nothing more to read.
     * 
     * @see #writeByte
     */
    public final byte readByte() throws OffsetOutOfRangeException {
        byte b = readByteAt(this.position);
        this.position++;
        return b;
    }

    /**
     * Read an unsigned byte from current position and step to next.
     * 
     * @return the byte with unsigned value at the current position.
     * 
     * @throws OffsetOutOfRangeException if there nothing more to read.
     * 
     * @see #readByte
     */
    public final int readUnsignedByte() throws OffsetOutOfRangeException {
        return readByte() & 0xff;
    }

    /**
     * Read an unsigned short from current position and step to next(+2).
     * 
     * @return the unsigned short value.
     * 
     * @throws OffsetOutOfRangeException if there nothing more to read when trying to read a short from current
     *             position.
     * 
     * @see #writeShort
     */
    public final int readUnsignedShort() throws OffsetOutOfRangeException {
        // readShortAt returns a signed value. The mask maps it to 0..65535, so bytes FF FF read as
        // 65535, not -1.
        int value = readShortAt(this.position);
        this.position += 2;

        return value & 0xffff;
    }

    /**
     * Read a signed short from the tail of the buffer.
     * 
     * @return the signed short value.
     * 
     * @throws OffsetOutOfRangeException if the buffer holds less than two bytes.
     * 
     * @see #readUnsignedShort
     */
    public final short readLastShort() throws OffsetOutOfRangeException {
        // Reads the last two bytes before size without moving position. It needs size of at least
        // 2.
        return readShortAt(size - 2);
    }

    /**
     * Read an int from current position and step to next(+4).
     * 
     * @return the signed int value.
     * 
     * @throws OffsetOutOfRangeException if there nothing more to read when trying to read an int from the current
     *             position.
     * 
     * @see #writeInt
     */
    public final int readInt() throws OffsetOutOfRangeException {
        int offset = this.position;
        // Four bytes must lie within [position, size) before any byte is consumed.
        if (offset < 0 || offset + 4 > size) // [0, e>
            throw new OffsetOutOfRangeException(offset, size);
        int i = 0;
        for (int k = 0; k < 4; k++)
            i = (i << 8) | data[offset + k] & 0x00ff; // network
                                                              // byte
                                                              // order
        this.position += 4;

        return i;
    }

    /**
     * Read the rest of buffer out.
     * 
     * @return The rest of buffer, or null if nothing remains.
     * 
     * @throws OffsetOutOfRangeException if the length to read is out of range.
     * 
     * @see #readBytes
     */
    public final byte[] readRemaining() throws OffsetOutOfRangeException {
        // When position equals size, the count is 0 and readBytes returns null.
        return readBytes(size - position);
    }

    /**
     * Fill the given array from the current position and step past it.
     * 
     * @param bytes Place where the content read to
     * 
     * @throws OffsetOutOfRangeException if the length for reading is out of range
     * 
     * @see #readBytes
     * @see #readUntil
     */
    private void readInto(byte[] bytes) throws OffsetOutOfRangeException {
        getBytesAt(this.position, bytes);
        this.position += bytes.length;
    }

    /**
     * Read the specified count of bytes from current position.
     * 
     * @param count The count of bytes to be read.
     * 
     * @return The bytes read, or null if count is not positive.
     * 
     * @throws OffsetOutOfRangeException if the length for reading is out of range.
     * 
     * @see #readInto
     * @see #readUntil
     */
    public final byte[] readBytes(int count) throws OffsetOutOfRangeException {
        byte[] bs = null;
        // A count of zero or less returns null and leaves position unchanged.
        if (count > 0) {
            bs = new byte[count];
            readInto(bs);
        } // if there is data !
        return bs;
    }

    /**
     * Read from the current position until the "end" byte and skip that byte.
     * 
     * @param end the end byte.
     * 
     * @return the bytes read before the end byte, or null if there are none.
     * 
     * @throws OffsetOutOfRangeException if the length for reading is out of range or the byte after the data is
     *             not the end byte.
     * 
     * @see #readInto
     * @see #readBytes
     */
    public final byte[] readUntil(byte end) throws OffsetOutOfRangeException {
        int length = 0;
        //
        // 1). compute the number of bytes to be read.
        //
        for (int i = this.position; i < size; i++) {
            if (data[i] != end) {
                length++;
            } else
                // quit to read !
                break;
        }
        //
        // 2). allocate and read in.
        //
        byte[] bs = null;
        // When the end byte sits right at position, no array is allocated and null is returned,
        // but the end byte is still skipped below.
        if (length > 0) {
            bs = new byte[length];
            readInto(bs);
        } // if there is data !
        //
        // 3). check and skip the end flag if available!
        //
        if (this.position + 1 <= size) {
            if (readByte() != end) // skip end char anyway
                throw new OffsetOutOfRangeException("invalid end byte");
        }
        return bs;
    }

    /**
     * Write the buffer to an external output stream.
     * 
     * @param out The external output stream.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // position and size go before the tagged array, and readExternal reads them in the same
        // order. The whole array is written, including bytes beyond size.
        out.writeLong(timestamp);
        out.writeInt(position);
        out.writeInt(size);
        ObjectSerializer.writeTagged(out, data);
    }

    /**
     * Read the buffer from an external input stream.
     * 
     * @param in The external input stream.
     */
    public void readExternal(ObjectInput in) throws IOException {
        timestamp = in.readLong();
        position = in.readInt();
        size = in.readInt();
        // The array is replaced by the decoded one, and the cast requires the stream to hold a
        // byte[] value at this slot.
        data = (byte[]) ValueCodec.readValue(in);
    }

    /**
     * Print the buffer parameters.
     * 
     * @param pw The PrinterWriter byte destination to print in.
     */
    public void printTo(PrintWriter pw) {
        dumpBuffer(pw, this);
    }

    /**
     * Fill the given buffer's data from its position up to its size from the DataInputStream.
     * 
     * @param din The DataInputStream input.
     * 
     * @param buffer The buffer to be filled.
     */
    public static void readFully(DataInputStream din, SimpleBuffer buffer)
            throws IOException {
        // Only [position, size) is filled, and position is not advanced. DataInputStream.readFully
        // throws EOFException if the stream ends first.
        din.readFully(buffer.data, buffer.position, buffer.size - buffer.position);
    }

    /**
     * Dump the buffer's size, position and data to a PrintWriter.
     * 
     * @param dest The destination writer.
     * 
     * @param buffer The buffer to be dumped.
     */
    private static void dumpBuffer(PrintWriter dest, SimpleBuffer buffer) {
        //
        // 1). change data to a string
        //
        StringBuffer sb = new StringBuffer();
        sb.append("SimpleBuffer.dump : show parameters !").append(Banner.LINE_SEPARATOR);
        sb.append("\tsize = ").append(buffer.size).append(Banner.LINE_SEPARATOR);
        sb.append("\tposition = ").append(buffer.position).append(Banner.LINE_SEPARATOR);
        byte[] bs;
        // Only the first size bytes are dumped, not the full capacity.
        if ((bs = buffer.data) != null && bs.length > 0 && buffer.size > 0) {
            sb.append("\tdata = 0x");
            sb.append(HexUtil.toHex(bs, buffer.size)).append(Banner.LINE_SEPARATOR);
        } else {
            sb.append("\t(no data available !)").append(Banner.LINE_SEPARATOR);
        }
        //
        // 2). write to the dest.
        //
        dest.print(sb.toString());
    }

    /**
     * Dump a SimpleBuffer to the LogManager if logging is enabled for the given time tick.
     * 
     * @param buffer The buffer to be dumped.
     * 
     * @param time An value specifies the time tick.
     */
    public static void logBuffer(SimpleBuffer buffer, long time) {
        // Nothing is formatted when logging is disabled for the tick. Exceptions are printed to
        // standard output and not rethrown.
        if (LogManager.isEnabled(time)) {
            try {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                dumpBuffer(pw, buffer);
                pw.close();
                sw.close();
                LogManager.log(sw.toString(), time);
            } catch (Exception ex) { // all exceptions
                System.out.println(new StringBuffer().append("SimpleBuffer.logBuffer : ").append(ex.getMessage()).
                        toString());
                System.out.println("SimpleBuffer.logBuffer : unexpected exit !");
            }
        }
    }

}
