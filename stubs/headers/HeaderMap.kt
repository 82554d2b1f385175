package headers

/**
 * Stand in for the Bidon SDK's request headers (SdkServiceFactory key 14) and the holder of its
 * TCP headers (key 15), under their renamed names.
 */
class HeaderMap(@JvmField val values: MutableMap<String, String>)

object TcpHeaderProvider {
    @JvmStatic val holder: HeaderMap = HeaderMap(LinkedHashMap())
}
