// Stands in for the Appodeal IAB adapter's click listener under its renamed name: the URL that a
// click opens.
package com.appodeal.ads.adapters.iab.utils

class a_2(val url: String?)
