package app.network.api

import api.dto.AvailableServersRequest
import api.dto.RequestIpAccessDTO
import api.dto.ServerCountryDTO as ServerCountryDto
import api.dto.VPNConfigDTO as VpnConfigDto
import api.dto.VpnConfigRequest
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit interface for server-related actions, such as fetching lists of available servers.
 */
interface VpnConfigApi {
    /**
     * Fetches a list of available VPN servers.
     *
     * @param availableServersRequest The request DTO.
     * @return A list of server details.
     */
    @POST("api/v2/servers")
    suspend fun postServers(@Body availableServersRequest: AvailableServersRequest): List<ServerCountryDto>

    /**
     * Posts an admin access request.
     *
     * @param request The request DTO.
     */
    @POST("api/v2/admin/vpt-agent/request-access")
    suspend fun postAdminAccessRequest(@Body request: RequestIpAccessDTO)

    /**
     * Retrieves the device's VPN config.
     *
     * @param vpnConfigRequest The request DTO containing all necessary data to retrieve device's VPN config.
     * @return The VPN config.
     */
    @POST("api/v2/vpn-config")
    suspend fun postVpnConfig(@Body vpnConfigRequest: VpnConfigRequest): VpnConfigDto
}
