package io.sentry

/**
 * A merged holder of three fields. In its dependency-container role (Koin's instance registry),
 * b is the container, c maps each index key to its definition factory and d holds the factories to
 * create at start, keyed by their definition's hash.
 */
class g3_2 {
  @JvmField var b: Any? = null
  @JvmField var c: Any? = null
  @JvmField var d: Any? = null
}
