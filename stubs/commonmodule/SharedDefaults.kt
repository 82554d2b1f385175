// A Koin module's shared default value under the renamed name commonmodule.SharedDefaults (the
// app's Json configuration).
package commonmodule

import kotlinx.serialization.json.Json

object SharedDefaults {
    @JvmField
    val value: Json = Json { ignoreUnknownKeys = true }
}
