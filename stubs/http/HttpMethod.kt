package http

/**
 * Stands in for an ad SDK's HTTP request methods.
 */
enum class HttpMethod {
  GET,
  POST,
}
