// Material 3's DrawerState under the renamed name app.state.DrawerDensityState: the density that
// the navigation drawer sets on it (none until then).
package app.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.units.ScreenDensity

class DrawerDensityState {
    @JvmField
    val density: MutableState<ScreenDensity?> = mutableStateOf(null)
}
