// Stands in for the Vungle SDK's SdkVersionTooLow (not served): the SDK version is too low for the ad.
package com.vungle.ads

class SdkVersionTooLow : VungleError(7, "The SDK version is too low for the ad")
