// Stands in for the Appodeal SDK's renamed segment audience store (not served): a is the store
// whose key-value storage keeps the user's part of the audience.
package com.appodeal.ads.segments

import com.appodeal.ads.storage.m_2

class d_2(@JvmField val a: m_2)
