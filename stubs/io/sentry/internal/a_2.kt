package io.sentry.internal

/**
 * Stands in for a renamed merged class (here: the marker that the DT Ignite encryption key is set).
 */
class a_2
