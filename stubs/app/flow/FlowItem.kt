// A Compose UI modifier node under the renamed name app.flow.FlowItem: the plain view that the
// stand-in draws it in, if it is attached.
package app.flow

import android.view.View

class FlowItem(@JvmField var view: View?)
