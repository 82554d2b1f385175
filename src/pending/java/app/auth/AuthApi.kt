package app.auth

interface AuthApi {

    @qu.o_2("api/v2/auth/sign-in")
    suspend fun signIn(@qu.a_2 authRequest: AuthRequestDTO): AuthResponseDTO

    /**
     * Takes no arguments; the new tokens arrive in the response body.
     */
    @qu.o_2("api/v2/auth/refresh-token")
    suspend fun refreshToken(): AuthResponseDTO
}
