// Compose's Android composition locals under the compiled-form name: `a` is LocalConfiguration,
// `b` LocalContext.
package androidx.compose.ui.platform

object AndroidCompositionLocals_androidKt {
    @JvmField
    val a = LocalConfiguration

    @JvmField
    val b = LocalContext
}
