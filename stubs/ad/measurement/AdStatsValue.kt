// Stands in for an ad SDK's renamed cached asset (ad.measurement.AdStatsValue): the file that its
// download writes.
package ad.measurement

import java.io.File

class AdStatsValue(@JvmField val file: File)
