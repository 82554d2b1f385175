package app.network.api

import api.dto.DeviceInfoDTO
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit interface for submitting device information to the server.
 */
interface DeviceInfoApi {
    /**
     * Posts device information to the server.
     *
     * @param deviceInfo The DTO containing various details about the device.
     */
    @POST("api/v2/device-info")
    suspend fun postDeviceInfo(@Body deviceInfo: DeviceInfoDTO)
}
