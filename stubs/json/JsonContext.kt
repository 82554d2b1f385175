// kotlinx.serialization's Json instance under the renamed name json.JsonContext: its configuration.
package json

class JsonContext(@JvmField val configuration: Any?)
