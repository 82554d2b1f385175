// Compose's AndroidParagraphIntrinsics under the renamed name app.paragraph.ParagraphState: its
// font resolver and the chain of typefaces that it resolved (io.sentry.g3_2 in that role).
package app.paragraph

class ParagraphState(@JvmField val fontResolver: Any?) {
    @JvmField
    var resolvedTypefaces: Any? = null
}
