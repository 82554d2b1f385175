package app.ads.wrapper;

/*
 * Stands in for Media3's VobSub parser cue builder: the palette and plane size from the header,
 * and the colors, box and field offsets of the packet being read. A field is read as 2-bit color
 * indices, row by row, each row starting on a byte.
 */

import android.graphics.Rect;

import bits.BitReader;

public final class VobsubDecoder {
    public int[] palette;
    public boolean hasPlane;
    public int planeWidth;
    public int planeHeight;
    public final int[] colors = new int[4];
    public boolean hasColors;
    public Rect boundingBox;
    public int dataOffset0 = -1;
    public int dataOffset1 = -1;

    public void decodeField(BitReader bits, boolean isEven, Rect rect, int[] pixels) {
        int width = rect.width();
        int height = rect.height();
        for (int row = isEven ? 0 : 1; row < height; row += 2) {
            for (int x = 0; x < width && bits.bitsLeft() >= 2; x++) {
                pixels[row * width + x] = colors[bits.readBits(2)];
            }
            bits.byteAlign();
        }
    }

    /** The palette entry, or entry 0 for an index past the palette. */
    public static int paletteColor(int index, int[] palette) {
        return index < palette.length ? palette[index] : palette[0];
    }

    /** The color with a 4-bit alpha, scaled to 8 bits. */
    public static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | ((alpha * 17) << 24);
    }
}
