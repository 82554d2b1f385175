// Stands in for Compose's ParagraphStyle (androidx.compose.ui.text) under a renamed name.
package app.dispatch2

import textstyle.IndentValue
import textstyle.LineSpacing
import textstyle.MotionValue

class ParagraphAttributes(
    val align: Int,
    val direction: Int,
    val lineHeight: Long,
    val indent: IndentValue?,
    val platformStyle: PlatformParagraphOptions?,
    val lineSpacing: LineSpacing?,
    val lineBreak: Int,
    val hyphens: Int,
    val motion: MotionValue?,
)
