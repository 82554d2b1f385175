// Stand-in for androidx.datastore:datastore's Context.dataStoreFile (not served by Maven Central).
package androidx.datastore

import android.content.Context
import java.io.File

public fun Context.dataStoreFile(fileName: String): File =
    File(applicationContext.filesDir, "datastore/$fileName")
