package app.ui2

import androidx.compose.runtime.Composer
import org.koin.core.component.KoinComponent
import java.io.Serializable
import java.util.UUID

abstract class BaseScreen : KoinComponent, Serializable {
    /**
     * The key is random per instance, so two instances of one screen get distinct keys unless
     * getKey is overridden.
     */
    private val key: String = "Screen#${UUID.randomUUID()}"

    abstract fun render(filter: Int, composer: Composer)

    abstract fun getScreenName(): String

    open fun getKey(): String = key
}
