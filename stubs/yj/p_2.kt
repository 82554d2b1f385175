// A second ad SDK's VAST document under its renamed name yj.p_2: read from the parser positioned at
// its VAST tag (its version attribute).
package yj

import org.xmlpull.v1.XmlPullParser

class p_2(parser: XmlPullParser, @JvmField val variant: Int) {
    @JvmField val version: String? = parser.getAttributeValue(null, "version")
}
