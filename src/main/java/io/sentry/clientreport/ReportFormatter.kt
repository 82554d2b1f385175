package io.sentry.clientreport

/** The default message formatter under the name that App builds it by. */
typealias ReportFormatter = h_2
