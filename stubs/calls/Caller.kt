// kotlin-reflect's Caller under its renamed name: the JVM member that a callable calls.
package calls

import java.lang.reflect.Member

class Caller(private val target: Member?) {
    fun member(): Member? = target
}
