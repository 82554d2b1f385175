package app.errors

/** Stands in for an ad SDK's load failure types (renamed library internal that `LoadException` carries). */
enum class ErrorType { INTERNET_UNAVAILABLE, HTTP_NOT_FOUND, INVALID_RESPONSE, NETWORK_FAILURE, UNKNOWN }
