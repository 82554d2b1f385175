// The Appodeal SDK's JSON array helper (not served): the array's items as a list.
package com.appodeal.ads.ext

import org.json.JSONArray

@Suppress("UNCHECKED_CAST")
fun <T> JSONArray.asList(): List<T> = List(length()) { get(it) as T }
