// Stands in for kotlinx.coroutines' MutableStateFlow factory under its renamed name.
package app.flow

import kotlinx.coroutines.flow.MutableStateFlow

object StateFlows {
    @JvmStatic
    fun <T> create(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}
