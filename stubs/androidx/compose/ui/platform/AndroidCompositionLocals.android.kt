// Compose's Android composition locals under the compiled-form name: `a` is LocalConfiguration.
@file:JvmName("AndroidCompositionLocals_androidKt")
package androidx.compose.ui.platform

@JvmField
val a = LocalConfiguration
