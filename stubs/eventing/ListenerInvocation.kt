// Stand-in for Media3's ListenerSet.Event under its renamed name (Media3 is not served).
package eventing

fun interface ListenerInvocation {
    fun invoke(listener: Any)
}
