// The Appodeal SDK's response cache under its renamed name (not served), over a key-value storage.
package com.appodeal.ads.networking.cache

class c_2(@JvmField val storage: com.appodeal.ads.storage.b_2)
