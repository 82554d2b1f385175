// The country list of the home screen in its compiled form, under the renamed name u8.p_2: b is
// AppHelpers.showFlowBanner (the list, shown while the state is true, of the items that the flow
// holds) and a AppHelpers.renderItemList (a row per country; a tap hands the country on and closes
// the list). Their first-commit class, app/util2/AppHelpers.kt, waits in src/pending for its other
// roles (pointer input, kotlin-reflect and Sentry internals); this holds the role until it comes in.
package u8

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.vpn.ServerCountryUiState
import kotlinx.coroutines.flow.StateFlow

object p_2 {
    /** The arrow-back icon, built on first use by the compiled top bar (PrivacyPolicyLambda case 9). */
    @JvmField
    var b: f2.f_2? = null

    @JvmStatic
    fun b(expanded: g1.z0, items: StateFlow<*>, onItemClick: Function1<*, *>, composer: g1.o_2, changed: Int) {
        if (expanded.value == true) {
            a(expanded, items.collectAsState().value as List<*>, onItemClick, composer, 0)
        }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(state: g1.z0, items: List<*>, onChange: Function1<*, *>, composer: g1.o_2, changed: Int) {
        Column(modifier = Modifier.fillMaxWidth()) {
            for (entry in items) {
                val item = entry as ServerCountryUiState
                val iconResId = item.iconResId
                // An icon id of 0 hides the entry, a missing id shows it without an icon.
                if (iconResId == null || iconResId != 0) {
                    NavigationDrawerItem(
                        label = { Text(text = item.localizedCountryName) },
                        selected = item.selected,
                        onClick = {
                            (onChange as Function1<Any?, Any?>).invoke(item)
                            state.value = false
                        },
                        icon = iconResId?.let { { Image(painter = painterResource(it), contentDescription = null) } },
                    )
                }
            }
        }
    }
}
