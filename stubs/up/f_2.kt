// Stands in for kotlin's KFunction under the renamed name up.f_2.
package up

typealias f_2 = kotlin.reflect.KFunction<*>
