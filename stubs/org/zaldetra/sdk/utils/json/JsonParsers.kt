package org.zaldetra.sdk.utils.json

import kotlinx.serialization.json.Json

/**
 * Stands in for the Bidon SDK's JSON instances (SdkServiceFactory keys 7 to 11) over the served
 * kotlinx.serialization.
 */
object JsonParsers {
    @JvmStatic val json: Json = Json { ignoreUnknownKeys = true }
    @JvmStatic val mapper: Json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
    @JvmStatic val lenient: Json = Json { isLenient = true; ignoreUnknownKeys = true }
    @JvmStatic val strict: Json = Json
    @JvmStatic val parser: Json = Json { ignoreUnknownKeys = true; explicitNulls = false }
}
