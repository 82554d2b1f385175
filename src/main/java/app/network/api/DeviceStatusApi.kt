package app.network.api

import api.dto.DeviceStatusDTO
import app.selfip.GeoApiDto
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import java.util.UUID

/**
 * Retrofit interface for managing and reporting device status to the server.
 */
interface DeviceStatusApi {
    /**
     * Updates the device's status on the server.
     *
     * @param deviceStatus The DTO containing the latest device status information.
     * @return The device status returned by the server.
     */
    @PUT("api/v2/device-status")
    suspend fun putDeviceStatus(@Body deviceStatus: DeviceStatusDTO): DeviceStatusDTO

    /**
     * Posts self-reported network information for a device to the server.
     *
     * @param guid The GUID of the device.
     * @param body The DTO containing the self-reported geo-location information.
     */
    @POST("api/v2/device-status/{guid}/self-info")
    suspend fun postSelfInfo(
        @Path("guid") guid: UUID,
        @Body body: GeoApiDto
    )
}
