package app.network.api

import api.dto.ConnectionHistoryDTO
import api.dto.ConnectionSessionDTO
import api.dto.ConnectionSessionResponseDto
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit interface for submitting VPN connection history to the server.
 */
interface ConnectionHistoryApi {
    /**
     * Posts a new connection history entry.
     *
     * @param connectionHistory The DTO containing connection history data.
     */
    @POST("api/v2/connection-history")
    suspend fun postConnectionHistory(@Body connectionHistory: ConnectionHistoryDTO)

    /**
     * Posts a connection session.
     *
     * @param connectionSession The DTO containing the session data.
     * @return The server's response for the session.
     */
    @POST("api/v2/connection-session")
    suspend fun postConnectionSession(@Body connectionSession: ConnectionSessionDTO): ConnectionSessionResponseDto
}
