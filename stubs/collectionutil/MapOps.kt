// kotlin-stdlib's Map.getValue under the renamed name collectionutil.MapOps.require.
package collectionutil

object MapOps {
    @JvmStatic
    fun require(key: Any?, map: Map<*, *>): Any? = (map as Map<Any?, Any?>).getValue(key)
}
