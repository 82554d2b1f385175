// Stands in for an ad SDK's element container under the renamed name wn.i_2 (a RelativeLayout);
// p the activity that it shows in, if any.
package wn

import android.app.Activity
import android.content.Context
import android.widget.RelativeLayout

class i_2(context: Context) : RelativeLayout(context) {
    fun p(): Context? = context as? Activity
}
