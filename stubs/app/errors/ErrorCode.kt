package app.errors

/** Stands in for an ad SDK's public error codes (renamed library internal that `LoadException` maps to). */
enum class ErrorCode { INTERNET_UNAVAILABLE, NO_AD_FOUND, INVALID_RESPONSE, NETWORK_FAILURE, INTERNAL }
