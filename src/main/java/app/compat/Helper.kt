package app.compat

import app.apiclient.ApiClient

/**
 * The API client of `DefinitionLambda` 17 (the first commit lacks it): [level] 1 from Android 8
 * (SDK 26) on, else 0.
 */
class Helper(val level: Int) : ApiClient
