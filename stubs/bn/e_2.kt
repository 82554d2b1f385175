// Stands in for an ad SDK's ad element under the renamed name bn.e_2: a binds it to the root container.
package bn

import android.view.ViewGroup

interface e_2 {
    fun a(rootContainer: ViewGroup)
}
