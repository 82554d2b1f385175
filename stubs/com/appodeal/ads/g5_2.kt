// Stands in for the Appodeal SDK's restricted-data checks under the renamed name
// com.appodeal.ads.g5_2: whether the location and its type may be sent.
package com.appodeal.ads

interface g5_2 {
    fun canSendLocation(): Boolean
    fun canSendLocationType(): Boolean
}
