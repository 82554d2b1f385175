// A closeable resource under the renamed name resources.ResourceHandle.
package resources

fun interface ResourceHandle {
    fun close()
}
