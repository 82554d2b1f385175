package org.zaldetra.sdk.utils.networking.impl

import okhttp3.OkHttpClient

/**
 * Stands in for the Bidon SDK's HTTP client factory (SdkServiceFactory key 12) over the served
 * OkHttp.
 */
fun httpClient(): OkHttpClient = OkHttpClient()
