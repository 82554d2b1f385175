/*
 * Base for serializable navigation screens: each instance gets its own random key, Content falls
 * back to render, and subclasses must supply a screen name.
 */
package app.ui2

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import org.koin.core.component.KoinComponent
import java.io.Serializable
import java.util.UUID

abstract class BaseScreen : Screen, KoinComponent, Serializable {
    override val key: String = "Screen#${UUID.randomUUID()}"

    /** Screens override Content() or render(); Content() shows render() unless overridden. */
    @Composable
    override fun Content() = render()

    @Composable
    open fun render() {}

    abstract fun getScreenName(): String
}
