// WorkManager's network-constraint listener under the renamed name common.NetworkListener.
package common

interface NetworkListener {
    fun onConstraintChanged(met: Boolean)
}
