// Compose's LinkAnnotation.Url under the renamed name textcore.UrlTarget.
package textcore

class UrlTarget(@JvmField val url: String) : LinkTarget()
