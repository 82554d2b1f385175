/*
 * Records a video's URL, file name, optional local file and directory; creationDate defaults to
 * construction time.
 */
package ad.measurement

import java.io.File

data class VideoAsset(
    val url: String,
    val filename: String,
    val localFile: File?,
    val directory: File?,
    val creationDate: Long = System.currentTimeMillis(),
    val queueFilePath: String = "",
    var expectedFileSize: Long = 0,
)
