// kotlin.reflect's classifier types under the renamed names that app/ui4/SpeedCardUtils'
// jvmErasure takes: d_2 KClassifier, w_2 KTypeParameter, v_2 KType (g its classifier).
package up

interface d_2

interface w_2 : d_2

interface v_2 {
    fun g(): d_2?
}
