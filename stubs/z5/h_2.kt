// A renamed Closeable (z5.h_2) that app/ui4/SpeedCardUtils' closeQuietly closes.
package z5

interface h_2 : java.io.Closeable
