// Compose's text-classification action launcher under the renamed name textclass.ClassificationActions:
// starts the classification's first action intent.
package textclass

import android.content.Context
import android.view.textclassifier.TextClassification

object ClassificationActions {
    @JvmStatic
    fun launch(context: Context, classification: TextClassification) {
        classification.actions.firstOrNull()?.actionIntent?.send()
    }
}
