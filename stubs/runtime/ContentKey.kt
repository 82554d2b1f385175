// Compose's MovableContent key (as a multi-value map's key): the content that it names.
package runtime

class ContentKey(@JvmField val content: Any?)
