package app.network

/**
 * The name under which `DefinitionLambda` creates the backend's Retrofit services:
 * `EndpointResolver.createService`.
 */
object ServiceFactory {
    fun <T> create(service: Class<T>): T = EndpointResolver.createService(service)
}
