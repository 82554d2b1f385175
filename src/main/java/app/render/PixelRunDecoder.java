package app.render;

import android.graphics.Rect;

import bits.BitReader;

import java.util.Arrays;

/**
 * Decodes run-length encoded pixel rows into a pixel array.
 */
public final class PixelRunDecoder {

    // Colours picked by the 2-bit colour index of each run
    public final int[]  arTab = new int[4];
    public int gap    = -1;

    public int w = -1;

    public int nv;
    public int offset;
    public int[] pixelRun;
    public boolean decode;
    public boolean ready;
    public Rect mRect;

    /**
     * Returns the value at the given index, or the first value if the index is out of range.
     */
    public static int valueOrFirst(int index, int[] values) {
        if (index >= 0 && index < values.length) {
            return values[index];
        }
        // An empty array throws here.
        return values[0];
    }

    /**
     * Replaces the alpha of the given colour with a 4-bit alpha scaled up to 8 bits.
     */
    public static int applyAlpha(int color, int alpha) {
        // The 4-bit alpha must be 0..15, and scaling by 17 maps 15 to 255 and 8 to 136. The & is
        // applied before the |.
        return color & 0xffffff | alpha * 17 << 24;
    }

    /**
     * Decodes every second row of the given area, starting at row 0 if {@code up} is true, else at row 1.
     */
    public final void decodeRuns(BitReader reader, boolean up, Rect dimen, int[] pixels) {
        // Runs are laid out row by row with no padding, so row r starts at r * width in pixels.
        int width  = dimen.width();
        int height = dimen.height();
        int s0     = up ? 0 : 1;
        // Row 0 or row 1 is decoded first, and every second row after that, so the other half of
        // the rows is left untouched.
        int index  = s0 * width;
        while (true) {
            int a0 = 0;
            while (true) {
                int d = 1;
                int c = 0;
                int n;
                int c0;
                // Read nibbles until the code is complete: the low two bits are the colour index,
                // the rest is the run length, where 0 means the whole row.
                while (true) {
                    // The code is done once c reaches d, and d grows 1, 4, 16, 64, 256, so at most
                    // four nibbles are read. For example, nibble 0x5 gives c = 5 >= 4, which is
                    // colour 1 with length 1.
                    if (c >= d || d > 64) {
                        n  = c & 3;
                        c0 = c < 4 ? width : c >> 2;
                        break;
                    }
                    // Running out of bits gives length 0, so arTab[-1] is never read.
                    if (reader.bitsLeft() < 4) {
                        n  = -1;
                        c0 = 0;
                        break;
                    }
                    c = c << 4 | reader.readBits(4);
                    d <<= 2;
                }
                if (n < 0) {
                    return;
                }

                // Clamping keeps a run inside the current row.
                int length = Math.min(c0, width - a0);
                if (length > 0) {
                    int end = index + length;
                    Arrays.fill(pixels, index, end, arTab[n]);
                    a0 += length;
                    index = end;
                }

                // Row done: step two rows to stay on this half of the rows.
                if (a0 >= width) {
                    s0 += 2;
                    if (s0 >= height) {
                        return;
                    }
                    index = s0 * width;
                    // Each row's code starts on a byte boundary.
                    reader.byteAlign();
                    break;
                }
            }
        }
    }

}
