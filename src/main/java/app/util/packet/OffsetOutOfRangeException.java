package app.util.packet;

import app.logging.AppException;

/**
 * An exception indicates the offset value out of range in a SimpleBuffer object.
 */
public final class OffsetOutOfRangeException extends AppException {

    /**
     * Construction with an informational message.
     * 
     * @param msg The informational message for the new created instance.
     */
    public OffsetOutOfRangeException(String msg) {
        super(msg);
    }

    /**
     * Construction with a message built from a range and an offset.
     * 
     * @param length The upper bound of the range.
     * @param offset The value of out of range ...
     */
    public OffsetOutOfRangeException(int length, int offset) {
        // The range is half-open. With length 4 and offset 7 the message reads "offset(7) is out
        // of range[0,4)".
        super(new StringBuffer().append("offset(").append(offset).append(") is out of range[0,").
                append(length).append(")").toString());
    }
}
