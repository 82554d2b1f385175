// Stands in for the Mintegral SDK's frame of campaigns (not served).
package com.mbridge.msdk.out

class Frame(val campaigns: List<Campaign>)
