// kotlinx.serialization's JsonNames annotation type under the renamed name json.AlternativeNames.
package json

interface AlternativeNames
