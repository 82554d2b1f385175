/*
 * Retrofit suspend declarations for reading ad settings and for replacing the good-vendors value
 * with a raw string body.
 */
package ads3

import ads.dto.AdsSettingsDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface AdSettingsApi {
    @PUT("api/v2/ad-settings/good-vendors")
    suspend fun putGoodVendors(
        @Body goodVendors: String
    )

    @GET("api/v2/ad-settings")
    suspend fun getAdSettings(): AdsSettingsDTO
}
