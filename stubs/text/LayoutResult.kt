// Stands in for Compose's TextLayoutResult under its renamed name.
package text

class LayoutResult(val text: String, val lineCount: Int)
