package datasource

import java.io.IOException

/**
 * Stand in for Media3's data source exceptions under their renamed names: a data source error
 * with its reason code, a cleartext request the platform blocks, an HTTP answer with a bad code.
 */
open class DataSourceError(@JvmField val reason: Int) : IOException()

class CleartextBlockedException : IOException()

class ResponseCodeException(@JvmField val responseCode: Int) : DataSourceError(2004)
