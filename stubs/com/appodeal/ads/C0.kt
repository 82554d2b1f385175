// Stands in for the Appodeal SDK's request address under the renamed name com.appodeal.ads.C0.
package com.appodeal.ads

class C0
