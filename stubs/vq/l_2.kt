// kotlin-reflect's JvmType under its renamed name vq.l_2: its text is the JVM descriptor.
package vq

class l_2(private val descriptor: String) {
    override fun toString(): String = descriptor
}
