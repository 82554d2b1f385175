/*
 * Pairs an API endpoint DTO with an integer result code.
 */
package app.network

import api.dto.FirebaseApiEndpointDTO

internal data class CheckResponse(val endpoint: FirebaseApiEndpointDTO, val code: Int)
