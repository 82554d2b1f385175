/*
 * Retrofit suspend declarations for the ad-provider endpoints: providers are fetched per geo tag,
 * statistics are posted in batches and consent failures are reported.
 */
package ads3

import ads.dto.AdProviderDTO as AdProvider
import ads.dto.AdStatDTO
import ads.dto.ConsentFailedDTO
import java.util.UUID
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AdProviderApi {
    @GET("api/v2/ad-providers")
    suspend fun getAdProviders(
        @Query("geoTag") geoTag: String
    ): List<AdProvider>

    /**
     * The guid fills the {guid} path segment, and the whole list is sent as one request body.
     */
    @POST("api/v2/ad-providers/ad-statistic/batch/{guid}")
    suspend fun postAdStatisticsBatch(
        @Path("guid") guid: UUID,
        @Body adStats: List<AdStatDTO>
    )

    @POST("api/v2/ad-providers/ad-consent-failed")
    suspend fun postConsentFailed(
        @Body consentDto: ConsentFailedDTO
    )
}
