// Stands in for the Appodeal SDK's context provider (not served), over the context holder.
package com.appodeal.ads.context

class AppContextProvider(@JvmField val holder: AppContextHolder)
