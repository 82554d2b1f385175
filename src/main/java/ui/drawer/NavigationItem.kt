package ui.drawer

import androidx.compose.ui.graphics.vector.ImageVector
import app.ui2.BaseScreen as AppScreen
import kotlin.reflect.KClass

/* A data class that represents a navigation item in the drawer. */
data class Navigation(
    val title: String,
    val id: String = "",
    val contentDescription: String = "",
    val screenClass: KClass<out AppScreen>? = null,
    val icon: ImageVector? = null,
    val iconRotateDegree: Float = 0f,
    val drawableRes: Int = 0
) : DrawerItem
