// Stands in for the Vungle SDK's AdExpiredError (not served): the ad expired before it played.
package com.vungle.ads

class AdExpiredError : VungleError(2, "The ad expired before it played")
