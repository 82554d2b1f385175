// Stands in for the Appodeal SDK's request callback under the renamed name com.appodeal.ads.o_2.
package com.appodeal.ads

class o_2
