// Stands in for two library helpers under the renamed name that app/setup/ModuleSetup calls:
// Room's getColumnIndexOrThrow and android.util.Base64's decode (default flags).
package app.util

import android.util.Base64
import androidx.room.util.getColumnIndexOrThrow

object StorageUtils {
    @JvmStatic
    fun columnIndexOrThrow(statement: sqlite.Statement, name: String): Int = getColumnIndexOrThrow(statement, name)

    @JvmStatic
    fun decodeBase64(text: String): ByteArray = Base64.decode(text, Base64.DEFAULT)
}
