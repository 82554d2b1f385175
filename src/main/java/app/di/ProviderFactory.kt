package app.di

import android.app.AlarmManager
import app.bootstrap.AppContext

/** The system services that the app resolves lazily, by kind (5: the alarm manager). */
class ProviderFactory(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = AppContext.app.getSystemService(AlarmManager::class.java)
}
