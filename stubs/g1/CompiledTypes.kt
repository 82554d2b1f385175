// The Compose runtime types that compiled-form code declares its values with, under their renamed
// names: i1_2 the composition locals a node gets (g1.s_2.l), n1_2 the restart scope, r2_2 a
// composition local, u0_2 what Composer.Empty is typed as.
package g1

typealias i1_2 = Any

typealias n1_2 = RestartScope

typealias r2_2 = androidx.compose.runtime.CompositionLocal<*>

typealias u0_2 = Any
