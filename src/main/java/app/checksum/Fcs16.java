package app.checksum;

/**
 * PPP 16-bit frame check sequence (RFC 1662).
 */

public final class Fcs16 {
    /**
     * Check a frame whose last two bytes hold its FCS.
     *
     * @param data the frame
     * @param start the index of the first byte
     * @param length the length, the FCS bytes included
     * @return true if the FCS is good
     */

    public static boolean checksum(byte[] data, int start, int length) {
        int fcs = 0xFFFF;

        // reflected polynomial x^16 + x^12 + x^5 + 1, low bit first
        for (int i = start; i < (start + length); i++) {
            fcs ^= data[i] & 0xff;
            for (int bit = 0; bit < 8; bit++) {
                fcs = ((fcs & 1) != 0) ? ((fcs >>> 1) ^ 0x8408) : (fcs >>> 1);
            }
        }

        // a frame with its FCS always leaves this good value
        return (fcs == 0xF0B8);
    }
}
