package app.inject

/** The connection's speeds (bytes a second) and transferred volumes (bytes). */
data class TrafficUiState(
    val downloadSpeed: Long = 0L,
    val uploadSpeed: Long = 0L,
    val downloaded: Long = 0L,
    val uploaded: Long = 0L
)
