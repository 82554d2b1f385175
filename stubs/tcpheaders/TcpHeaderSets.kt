package tcpheaders

import headers.HeaderMap

/**
 * Stand in for the Bidon SDK's two further header holders (SdkServiceFactory keys 22 and 23),
 * under their renamed names.
 */
object TcpHeaderSetA {
    @JvmStatic val holder: HeaderMap = HeaderMap(LinkedHashMap())
}

object TcpHeaderSetB {
    @JvmStatic val holder: HeaderMap = HeaderMap(LinkedHashMap())
}
