package com.yandex.div.core.dagger

import com.yandex.div.histogram.DivParsingHistogramReporter

/** Stands in for DivKit's storage module (a library not served): `a` provides the storage for a reporter. */
class DivStorageModule(val reporter: DivParsingHistogramReporter) {
    companion object {
        @JvmStatic
        fun a(reporter: DivParsingHistogramReporter): DivStorageModule = DivStorageModule(reporter)
    }
}
