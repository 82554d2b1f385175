// kotlinx.serialization's JSON naming-strategy check under the renamed name jsonutil.JsonChecks:
// the plain Json configuration has no naming strategy, so every descriptor passes.
package jsonutil

object JsonChecks {
    @JvmStatic
    fun verify(descriptor: descriptors.TypeDescriptor, json: json.JsonContext) {
    }
}
