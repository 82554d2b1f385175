// An ad SDK's VAST reader types under their renamed names: p_2 the VAST document read from the
// parser positioned at its VAST tag (its version attribute), q_2 its tag-name checks (e exact, g
// ignoring case).
package vb

import org.xmlpull.v1.XmlPullParser

class p_2(parser: XmlPullParser, @JvmField val variant: Int) {
    @JvmField val version: String? = parser.getAttributeValue(null, "version")
}

object q_2 {
    @JvmStatic
    fun e(name: String?, expected: String): Boolean = name == expected

    @JvmStatic
    fun g(name: String?, expected: String): Boolean = name.equals(expected, ignoreCase = true)
}
