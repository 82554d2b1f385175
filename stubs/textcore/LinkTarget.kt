// Compose's LinkAnnotation under the renamed name textcore.LinkTarget.
package textcore

open class LinkTarget
