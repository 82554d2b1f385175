// Stands in for the Vungle SDK's AdExpiredOnPlayError (not served): the ad expired as it started to play.
package com.vungle.ads

class AdExpiredOnPlayError : VungleError(3, "The ad expired as it started to play")
