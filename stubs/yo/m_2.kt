// kotlin.Result's failure value (Result.Failure) under its renamed name yo.m_2: b is the exception.
package yo

class m_2(@JvmField val b: Throwable) : java.io.Serializable {
    override fun equals(other: Any?) = other is m_2 && b == other.b
    override fun hashCode() = b.hashCode()
    override fun toString() = "Failure($b)"
}
