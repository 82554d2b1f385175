package app.network.api

import app.db.entity.DeviceGuid
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import java.util.UUID

/**
 * Retrofit interface for managing the device's unique GUID on the server.
 */
interface DeviceGuidApi {
    /**
     * Retrieves device information by its GUID.
     *
     * @param guid The GUID of the device.
     * @return The device GUID information.
     */
    @GET("api/v2/device-guid/{guid}")
    suspend fun getDeviceGuid(@Path("guid") guid: UUID): DeviceGuid

    /**
     * Posts a new device GUID entry to the server.
     *
     * @param deviceGuid The DTO containing the device GUID.
     * @return The device GUID entry returned by the server.
     */
    @POST("api/v2/device-guid")
    suspend fun postDeviceGuid(@Body deviceGuid: DeviceGuid): DeviceGuid

    /**
     * Updates an existing device GUID entry on the server.
     *
     * @param deviceGuid The DTO containing the updated device GUID.
     * @return The device GUID entry returned by the server.
     */
    @PUT("api/v2/device-guid")
    suspend fun putDeviceGuid(@Body deviceGuid: DeviceGuid): DeviceGuid
}
