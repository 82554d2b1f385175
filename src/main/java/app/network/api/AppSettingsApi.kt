package app.network.api

import api.dto.AppSettingsDTO
import retrofit2.http.GET

/**
 * Retrofit interface for retrieving global application settings.
 */
interface AppSettingsApi {
    /**
     * Fetches global application settings from the server.
     *
     * @return The application settings.
     */
    @GET("api/v2/app-settings")
    suspend fun getAppSettings(): AppSettingsDTO
}
