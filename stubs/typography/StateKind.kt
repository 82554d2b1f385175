// Compose's FontWeight constants under the readable name typography.StateKind: Normal (400, the
// default) and Medium (500, a label's).
package typography

import app.lambda.FontWeightSpec

object StateKind {
    @JvmField
    val defaultWeight = FontWeightSpec(400)

    @JvmField
    val labelWeight = FontWeightSpec(500)
}
