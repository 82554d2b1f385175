/*
 * Configuration holding an optional endpoint string, which is null unless given.
 */
package com.appodeal.ads.bidon

data class BidonConfig(
    val endpoint: String? = null,
)
