package com.cytabex.vpntube.util;

/** Units of data size, converted as TimeUnit converts durations (1 MiB = 1024 * 1024 bytes). */
public enum DataUnit {
    BYTE(1L),
    KiB(1024L),
    MiB(1024L * 1024L),
    GiB(1024L * 1024L * 1024L);

    private final long bytes;

    DataUnit(long bytes) {
        this.bytes = bytes;
    }

    /** Converts the amount in the source unit to this unit, truncating. */
    public long convert(long amount, DataUnit source) {
        return amount * source.bytes / bytes;
    }
}
