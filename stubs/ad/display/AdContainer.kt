// Stands in for an ad SDK's element container under the renamed name ad.display.AdContainer:
// the views that it shows.
package ad.display

import android.view.View

class AdContainer {
    val views = mutableListOf<View>()
}
