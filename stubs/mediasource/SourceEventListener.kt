// Stand-in for Media3's MediaSourceEventListener under its renamed name (Media3 is not served).
package mediasource

import loading.LoadData

fun interface SourceEventListener {
    fun onFormatChanged(windowIndex: Int, periodId: PeriodId?, loadData: LoadData?)
}
