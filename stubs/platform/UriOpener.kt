// Compose's AndroidUriHandler under the renamed name platform.UriOpener: the context it opens from.
package platform

class UriOpener(@JvmField val context: android.content.Context)
