// Stands in for the Vungle SDK's AssetRequestError (not served): an asset of the ad could not be fetched.
package com.vungle.ads

class AssetRequestError : VungleError(4, "An asset of the ad could not be fetched")
