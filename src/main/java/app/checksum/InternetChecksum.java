package app.checksum;

import app.logging.BitUtil;

/**
 * Internet checksum.
 */

public final class InternetChecksum {
    /**
     * Get internet checksum value.
     *
     * @param buffer the data
     * @param start not used, the data is always read from index 0
     * @param length the length
     * @return the checksum
     */

    public static int checksum(byte[] buffer, int start, int length) {
        int checksum = 0;

        /* get the checksum */
        // Bytes are paired little-endian: buffer[0] is the low octet, buffer[1] the high one.
        // Reading always begins at index 0.
        for (int j = 0; j < (length / 2); j++) {
            checksum += (buffer[j * 2] & 0xff) | ((buffer[(j * 2) + 1] & 0xff) << 8);
        }
        if (BitUtil.isOdd(length)) {
            // An odd trailing byte is added as a low octet.
            checksum += buffer[length - 1] & 0xff;
        }

        /* compute */
        checksum = (checksum & 0xffff) + (checksum >> 16);
        // A second fold absorbs the carry from the first, e.g. 0x1FFFE gives 0xFFFE + 1 = 0xFFFF,
        // and this adds 0.
        checksum += (checksum >> 16);

        /* one complement and swap octets */
        checksum = ~checksum;
        // The swap turns the little-endian sum into network byte order.
        return ((checksum >> 8) & 0xff) | ((checksum & 0xff) << 8);
    }
}
