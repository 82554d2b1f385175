// Stand-in for Compose vector images (androidx.compose.ui.graphics.vector): an icon is its name,
// shown by the view stand-in as a plain placeholder with that name.
package androidx.compose.ui.graphics.vector

class ImageVector(val name: String)
