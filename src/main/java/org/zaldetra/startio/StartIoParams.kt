/*
 * Holds the app id given to the adapter as its AdapterParameters.
 */
package org.zaldetra.startio

import org.zaldetra.sdk.adapter.AdapterParameters

data class StartIoParams(
    val appId: String,
) : AdapterParameters
