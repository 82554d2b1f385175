// Compose UI's FontWeight.Bold under the renamed name app.lambda.TextStyleDefaults.bold.
package app.lambda

object TextStyleDefaults {
    @JvmField
    val bold = FontWeightSpec(700)
}
