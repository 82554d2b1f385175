package app.di

import android.app.AlarmManager
import app.bootstrap.AppContext

/**
 * The providers that lazy system-service holders run (the first commit lacks this class): kind 5 the
 * AlarmManager (ads.util.ExactAlarmPermission).
 */
class ProviderFactory(private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = AppContext.app.getSystemService(AlarmManager::class.java)
}
