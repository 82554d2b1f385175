package ads.storage

import android.content.Context
import android.content.SharedPreferences
import app.bootstrap.AppContext

/** The shared preferences file under SecureStorage. */
object PrefsHolder {
    val prefsInner: SharedPreferences by lazy { AppContext.app.getSharedPreferences("secure_storage", Context.MODE_PRIVATE) }
}
