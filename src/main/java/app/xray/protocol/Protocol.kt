package app.xray.protocol

/** The share-link schemes of the Xray back end. */
enum class Protocol(private val scheme: String) {
    VLESS("vless");

    fun prefix(): String = "$scheme://"
}
