// Stands in for Compose's ProvidableCompositionLocal (staticCompositionLocalOf) under the renamed
// name of this package: the same local as `app.compose.runtime.TcpHeader`.
package core

class TcpHeader(defaultFactory: Function0<Any?>) : app.compose.runtime.TcpHeader(defaultFactory)
