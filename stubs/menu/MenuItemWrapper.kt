package menu

/*
 * Stands in for appcompat's MenuItemWrapperICS: a platform MenuItem over a compat one.
 */

import android.content.Context
import android.view.MenuItem

class MenuItemWrapper(@JvmField val context: Context, @JvmField val wrapped: CompatMenuItem) : MenuItem by wrapped
