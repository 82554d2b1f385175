// Compose's DisposableEffectScope under its renamed name g1.h0_2.
package g1

typealias h0_2 = androidx.compose.runtime.DisposableEffectScope
