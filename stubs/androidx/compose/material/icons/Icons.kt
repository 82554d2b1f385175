// Stand-in for the Compose Material icons (androidx.compose.material.icons): each icon is a named
// ImageVector that the view stand-in shows as a placeholder with its name.
package androidx.compose.material.icons

object Icons {
    object Filled
    val Default = Filled
    object AutoMirrored {
        object Filled
    }
}
