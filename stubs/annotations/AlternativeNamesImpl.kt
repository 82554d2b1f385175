// kotlinx.serialization's generated JsonNames implementation under the renamed name
// annotations.AlternativeNamesImpl: the element's alternative names.
package annotations

class AlternativeNamesImpl(@JvmField val names: Array<String>) : json.AlternativeNames
