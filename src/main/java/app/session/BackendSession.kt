package app.session

import app.network.EndpointResolver
import kotlinx.coroutines.CancellationException
import neterror.NetErrors

/** The session with the backend that the consent step needs before it asks for the ad settings. */
object BackendSession {
    /**
     * Selects the API endpoint that answers (once per process, as the init does); a failure comes
     * back as the [neterror.NetError] that the splash shows.
     */
    suspend fun ensureSession() {
        try {
            EndpointResolver.resolve()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw NetErrors.fromException(e, null)
        }
    }
}
