// The Appodeal SDK's regulator (consent) service under its renamed name (not served), made with the
// SDK's context provider.
package com.appodeal.ads.regulator

class n_2(@JvmField val contextProvider: com.appodeal.ads.context.g_2)
