// Stand-in for the Compose Material auto-mirrored icons (androidx.compose.material.icons.automirrored.filled).
package androidx.compose.material.icons.automirrored.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.AutoMirrored.Filled.ArrowBack: ImageVector get() = ImageVector("Back")
val Icons.AutoMirrored.Filled.ArrowForward: ImageVector get() = ImageVector("Forward")
