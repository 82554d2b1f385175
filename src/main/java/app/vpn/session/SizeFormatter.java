/*
 * Formats a byte count as readable text, either as a binary-prefixed size or as a decimal bitrate.
 */
package app.vpn.session;

import java.util.Locale;

import di.InjectionComponent;

public abstract class SizeFormatter implements InjectionComponent {
    /**
     * The unit index is the floor of the logarithm in base 1000 (bits) or 1024 (bytes), clamped to
     * 0..4; for example 1536 bytes gives log 1.06, index 1, 1.5 kB, and 250000 bytes as bitrate
     * gives 2000000 bits, index 2, 2.0 Mbit/s.
     */
    public static String formatSize(long bytes, boolean asBitrate) {
        double scaled;
        int i = asBitrate ? 1000 : 1024;
        int log = (int) (asBitrate ? Math.log(bytes * 8) / Math.log(i) : Math.log(bytes) / Math.log(i));
        // Zero bytes gives a log of negative infinity, whose int cast clamps here to index 0 and
        // prints 0 B; values past the terabyte range stay at index 4, so 2048 TB prints as such.
        int min = Math.max(0, Math.min(log, 4));
        double units = asBitrate ? bytes * 8 : bytes;
        String sizeText;
        if (asBitrate) {
            String rateText;
            scaled = units / Math.pow(1000.0d, min);
            if (min != 0) {
                if (min != 1) {
                    if (min != 2) {
                        // Indexes 3 and 4 are told apart here.
                        if (min != 3) {
                            rateText = String.format(Locale.ENGLISH, "%.1f Tbit/s", new Object[]{Float.valueOf((float) scaled)});
                        } else {
                            rateText = String.format(Locale.ENGLISH, "%.1f Gbit/s", new Object[]{Float.valueOf((float) scaled)});
                        }
                    } else {
                        rateText = String.format(Locale.ENGLISH, "%.1f Mbit/s", new Object[]{Float.valueOf((float) scaled)});
                    }
                } else {
                    rateText = String.format(Locale.ENGLISH, "%.1f kbit/s", new Object[]{Float.valueOf((float) scaled)});
                }
            } else {
                // Only the lowest unit is printed without a decimal place; every larger unit shows
                // one.
                rateText = String.format(Locale.ENGLISH, "%.0f bit/s", new Object[]{Float.valueOf((float) scaled)});
            }
            return rateText;
        }
        scaled = units / Math.pow(1024.0d, min);
        if (min != 0) {
            if (min != 1) {
                if (min != 2) {
                    if (min != 3) {
                        sizeText = String.format(Locale.ENGLISH, "%.1f TB", new Object[]{Float.valueOf((float) scaled)});
                    } else {
                        sizeText = String.format(Locale.ENGLISH, "%.1f GB", new Object[]{Float.valueOf((float) scaled)});
                    }
                } else {
                    sizeText = String.format(Locale.ENGLISH, "%.1f MB", new Object[]{Float.valueOf((float) scaled)});
                }
            } else {
                sizeText = String.format(Locale.ENGLISH, "%.1f kB", new Object[]{Float.valueOf((float) scaled)});
            }
        } else {
            sizeText = String.format(Locale.ENGLISH, "%.0f B", new Object[]{Float.valueOf((float) scaled)});
        }
        return sizeText;
    }
}
