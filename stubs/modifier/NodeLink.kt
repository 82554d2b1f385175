// Compose UI's empty Modifier under the readable compiled-form name modifier.NodeLink.base.
package modifier

object NodeLink {
    @JvmField
    val base: Modifier = androidx.compose.ui.Modifier
}
