/*
 * Reads a variable-length integer whose byte count is marked by the leading set bit of its first
 * byte. The length is kept in instance state between the first read and the read of the remaining
 * bytes.
 */
package media.ebml;

import extractor.ExtractorInput;

public final class VarintReader {

    /**
     * Index i holds the marker bit for a length of i + 1 bytes.
     */
    public static final long[] lengthMasks = { 128L, 64L, 32L, 16L, 8L, 4L, 2L, 1L };
    public final byte[] scratch = new byte[8];
    public int state;
    public int varintLength;

	/**
	 * Joins the bytes big-endian. With removeMask the marker bit is cleared first, so 0x40 0x02
	 * gives 2; without it the result is 0x4002.
	 */
	public static long assembleValue(byte[] data, int length, boolean removeMask) {
        long result = data[0] & 0xFFL;
        if (removeMask) {
            result &= ~lengthMasks[length - 1];
        }
        for (int i = 1; i < length; i++) {
            result = (result << 8) | (data[i] & 0xFFL);
        }
        return result;
    }
	
	public final long readVarint(ExtractorInput input, boolean readInitialByte, boolean allowAllOnes, int maxPossibleLength) {
        if (state == 0) {
            if (!input.readFully(scratch, 0, 1, readInitialByte)) {
                return -1;
            }

            int firstByte = scratch[0] & 255;
            int length;
            
            // The length is given by the position of the first set bit in the leading byte.
            int currentLength = -1;
            for (int i = 0; i < 8; i++) {
                if ((firstByte & lengthMasks[i]) != 0) {
                    currentLength = i + 1;
                    break;
                }
            }
            length = currentLength;

            // A first byte of zero has no marker bit.
            if (length == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            } 
            varintLength = length;
            state = 1;
        }

        // An over-long value returns -2 and resets state, so the next call starts from a fresh
        // first byte.
        if (varintLength > maxPossibleLength) {
            state = 0;
            return -2;
        }

        if (varintLength != 1) {
            input.readFully(scratch, 1, varintLength - 1);
        }

        // If the read above throws, state stays 1, and a retry skips straight to the remaining
        // bytes.
        state = 0;
        return assembleValue(scratch, varintLength, allowAllOnes);
    }
}
