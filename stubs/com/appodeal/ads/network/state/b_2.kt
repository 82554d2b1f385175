// Stands in for the Appodeal SDK's network callback under its renamed name (not served).
package com.appodeal.ads.network.state

import android.net.ConnectivityManager

class b_2 : ConnectivityManager.NetworkCallback()
