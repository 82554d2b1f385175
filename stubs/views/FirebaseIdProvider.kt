// Stand-in for an ad SDK's view holder under a renamed name: its view.
package views

import android.view.View

class FirebaseIdProvider(@JvmField val view: View)
