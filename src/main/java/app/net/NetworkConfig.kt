package app.net

import app.logging.Logger2

/** What RetryInterceptor counts as success and as a server error, and its logger. */
object NetworkConfig {
    val logger = Logger2(tag = "Network")
    val successCodes = 200..299
    val serverErrorCodes = 500..599
}
