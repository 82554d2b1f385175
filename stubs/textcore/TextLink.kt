// Compose's AnnotatedString.Range of a link under the renamed name textcore.TextLink: its item.
package textcore

class TextLink(@JvmField val item: Any?)
