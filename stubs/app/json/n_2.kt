// kotlinx.serialization's JsonPrimitive under the renamed name that app/setup/ModuleSetup's
// ad-provider rows decode their extra values to.
package app.json

typealias n_2 = kotlinx.serialization.json.JsonPrimitive
