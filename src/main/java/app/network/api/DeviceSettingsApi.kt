package app.network.api

import api.dto.ConnectionSessionResponseDto
import api.dto.DeviceSettingsDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.UUID

/**
 * Retrofit interface for managing device-specific settings.
 */
interface DeviceSettingsApi {
    /**
     * Fetches device-specific settings from the server.
     *
     * @param guid The GUID of the device.
     * @return The device settings.
     */
    @GET("api/v2/device-settings/{guid}")
    suspend fun getDeviceSettings(@Path("guid") guid: UUID): DeviceSettingsDTO

    /**
     * Sends rewarded points for a specific device to the server.
     *
     * @param guid The GUID of the device.
     * @param type The type of points transaction.
     * @param isConnected A flag indicating if the device is currently connected to the VPN.
     * @param amount The amount of points to apply.
     * @return The server's response.
     */
    @PUT("api/v2/device-settings/{guid}/rewarded-points")
    suspend fun postRewardedPoints(
        @Path("guid") guid: UUID,
        @Query("type") type: Int,
        @Query("isConnected") isConnected: String,
        @Body amount: Int
    ): ConnectionSessionResponseDto
}
