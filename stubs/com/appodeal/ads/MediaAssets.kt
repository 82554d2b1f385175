// Stands in for the Appodeal SDK's native media assets (not served): the icon.
package com.appodeal.ads

class MediaAssets(val icon: ImageData)
