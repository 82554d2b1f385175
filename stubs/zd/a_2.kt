// Stands in for the composable singletons of the logs screen's top row under the renamed name
// zd.a_2: a the refresh icon, b the delete icon (the icons that the pending app/ui6/PreviewLambda
// kinds 2 and 3 draw).
package zd

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon

object a_2 {
    @JvmField
    val a = o1.c_2(-1, { _: Any?, _: Any? -> Icon(Icons.Filled.Refresh, null); Unit }, false)

    @JvmField
    val b = o1.c_2(-1, { _: Any?, _: Any? -> Icon(Icons.Filled.Delete, null); Unit }, false)
}
