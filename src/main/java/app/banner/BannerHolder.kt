package app.banner

import android.content.Context

/** Holds the context that the banner's view is made in. */
class BannerHolder(@JvmField val context: Context)
