package io.sentry.clientreport

/**
 * Stands in for a renamed merged class (here: the lock of a view-model store).
 */
class h_2
