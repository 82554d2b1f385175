// Compose UI's FontWeight constants under the renamed name app.lambda.t_2 (j Thin, weight 100).
package app.lambda

import androidx.compose.ui.text.font.FontWeight

object t_2 {
    @JvmField
    val j = FontWeight(100)
}
