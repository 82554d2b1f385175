// Stands in for the Appodeal SDK's shown/hidden listener under its renamed name.
package com.appodeal.ads.utils

interface l_2 {
    fun a()
    fun b()
}
