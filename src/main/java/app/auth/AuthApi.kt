/*
 * Declares the Retrofit endpoints that return a token pair, one for sign-in and one for refresh.
 */
package app.auth

import retrofit2.http.Body
import retrofit2.http.POST

interface AuthApi {

    @POST("api/v2/auth/sign-in")
    suspend fun signIn(@Body authRequest: AuthRequestDTO): AuthResponseDTO

    @POST("api/v2/auth/refresh-token")
    suspend fun refreshToken(): AuthResponseDTO
}
