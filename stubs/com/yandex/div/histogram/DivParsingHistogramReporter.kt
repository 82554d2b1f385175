package com.yandex.div.histogram

/** Stands in for DivKit's parsing histogram reporter (a library not served): it reports nothing here. */
class DivParsingHistogramReporter
