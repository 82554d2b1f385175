/*
 * An immutable value whose four fields are set once in the constructor; TrafficMonitor publishes a
 * new one for each report and an all-zero one when counting stops.
 */
package com.cytabex.vpntube.core;

/** Totals since the connection started and the speeds of the last second, in bytes. */
public final class TrafficStats {
    private final long downloadSpeed;
    private final long downloadTotal;
    private final long uploadSpeed;
    private final long uploadTotal;

    /**
     * The argument order interleaves each direction's speed with its total, so two swapped longs
     * here go unnoticed by the compiler.
     */
    public TrafficStats(long downloadSpeed, long downloadTotal, long uploadSpeed, long uploadTotal) {
        this.downloadSpeed = downloadSpeed;
        this.downloadTotal = downloadTotal;
        this.uploadSpeed = uploadSpeed;
        this.uploadTotal = uploadTotal;
    }

    public long getDownloadSpeed() {
        return downloadSpeed;
    }

    public long getDownloadTotal() {
        return downloadTotal;
    }

    public long getUploadSpeed() {
        return uploadSpeed;
    }

    public long getUploadTotal() {
        return uploadTotal;
    }
}
