// Stands in for Compose foundation's SelectionAdjustment: how a selection grows from its offsets.
package androidx.compose.foundation.text.selection

enum class SelectionAdjustment { None, Character, Word, Paragraph, CharacterWithWordAccelerate }
