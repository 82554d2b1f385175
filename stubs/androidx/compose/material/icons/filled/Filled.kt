// Stand-in for the Compose Material filled icons (androidx.compose.material.icons.filled).
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Built from a name alone, where Compose's icons hold vector path data.
 */
val Icons.Filled.Menu: ImageVector get() = ImageVector("Menu")
val Icons.Filled.Notifications: ImageVector get() = ImageVector("Notifications")
val Icons.Filled.Warning: ImageVector get() = ImageVector("Warning")
val Icons.Filled.Add: ImageVector get() = ImageVector("Add")
val Icons.Filled.Clear: ImageVector get() = ImageVector("Clear")
val Icons.Filled.Close: ImageVector get() = ImageVector("Close")
val Icons.Filled.Refresh: ImageVector get() = ImageVector("Refresh")
val Icons.Filled.Delete: ImageVector get() = ImageVector("Delete")
