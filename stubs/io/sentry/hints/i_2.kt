package io.sentry.hints

/**
 * Stands in for io.sentry.hints.i_2 (src/pending), a 470-line merged class of Media3, Sentry and
 * ad SDK roles that needs many unbuilt classes; here only its constructor (kind 6: the marker that
 * the DT Ignite decryption key is set).
 */
class i_2(@JvmField val kind: Int)
