// Stand-in for Compose Material 3 (androidx.compose.material3): Text is a TextView, buttons are
// Buttons carrying their content's text, dialogs, the app bar, the scaffold and the modal drawer
// are plain view groups in the screen (the drawer's sheet shows while its state is open).
package androidx.compose.material3

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button as AndroidButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composition
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.place
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@RequiresOptIn
annotation class ExperimentalMaterial3Api

data class ColorScheme(
    val primary: Color = Color(0xFF3F51B5),
    val onPrimary: Color = Color.White,
    val primaryContainer: Color = Color(0xFFDDE1FF),
    val onPrimaryContainer: Color = Color(0xFF001257),
    val secondary: Color = Color(0xFF00897B),
    val onSecondary: Color = Color.White,
    val secondaryContainer: Color = Color(0xFFB2DFDB),
    val tertiary: Color = Color(0xFF7D5260),
    val onTertiary: Color = Color.White,
    val onSecondaryContainer: Color = Color(0xFF00201C),
    val background: Color = Color(0xFFFDFBFF),
    val onBackground: Color = Color(0xFF1B1B1F),
    val surface: Color = Color(0xFFFDFBFF),
    val onSurface: Color = Color(0xFF1B1B1F),
    val surfaceVariant: Color = Color(0xFFE3E1EC),
    val onSurfaceVariant: Color = Color(0xFF46464F),
    val error: Color = Color(0xFFBA1A1A),
    val onError: Color = Color.White
)

/**
 * Takes no arguments here, where Compose's lightColorScheme lets each colour be overridden.
 * darkColorScheme below likewise takes none and changes only the background, surface and their
 * on-colours.
 */
fun lightColorScheme(): ColorScheme = ColorScheme()

fun darkColorScheme(): ColorScheme = ColorScheme(
    background = Color(0xFF1B1B1F), onBackground = Color(0xFFE4E1E6),
    surface = Color(0xFF1B1B1F), onSurface = Color(0xFFE4E1E6), surfaceVariant = Color(0xFF46464F)
)

data class Typography(
    val headlineMedium: TextStyle = TextStyle(fontSize = 28.sp),
    val headlineSmall: TextStyle = TextStyle(fontSize = 24.sp),
    val titleLarge: TextStyle = TextStyle(fontSize = 22.sp),
    val titleMedium: TextStyle = TextStyle(fontSize = 16.sp),
    val bodyLarge: TextStyle = TextStyle(fontSize = 16.sp),
    val bodyMedium: TextStyle = TextStyle(fontSize = 14.sp),
    val bodySmall: TextStyle = TextStyle(fontSize = 12.sp),
    val labelLarge: TextStyle = TextStyle(fontSize = 14.sp),
    val labelMedium: TextStyle = TextStyle(fontSize = 12.sp)
)

val LocalColorScheme: ProvidableCompositionLocal<ColorScheme> = compositionLocalOf { ColorScheme() }
val LocalTypography: ProvidableCompositionLocal<Typography> = compositionLocalOf { Typography() }
val LocalTextStyle: ProvidableCompositionLocal<TextStyle> = compositionLocalOf { TextStyle.Default }
val LocalContentColor: ProvidableCompositionLocal<Color> = compositionLocalOf { Color.Black }

object MaterialTheme {
    val colorScheme: ColorScheme get() = LocalColorScheme.current
    val typography: Typography get() = LocalTypography.current
}

/** Provides the colours, the typography and, as the body text style, its bodyLarge. */
fun MaterialTheme(colorScheme: ColorScheme = MaterialTheme.colorScheme, typography: Typography = MaterialTheme.typography, content: () -> Unit) =
    androidx.compose.runtime.CompositionLocalProvider(
        LocalColorScheme provides colorScheme, LocalTypography provides typography, LocalTextStyle provides typography.bodyLarge, content = content
    )

fun contentColorFor(backgroundColor: Color): Color {
    val scheme = MaterialTheme.colorScheme
    // Only five colours are matched here. Any other, such as error or primaryContainer, falls back
    // to LocalContentColor, where Compose returns its matching on-colour, e.g. onError for error.
    return when (backgroundColor) {
        scheme.primary -> scheme.onPrimary
        scheme.secondary -> scheme.onSecondary
        scheme.secondaryContainer -> scheme.onSecondaryContainer
        scheme.surface -> scheme.onSurface
        scheme.background -> scheme.onBackground
        else -> LocalContentColor.current
    }
}

fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current
) {
    val merged = style.merge(TextStyle(color = color, fontSize = fontSize, fontWeight = fontWeight, textAlign = textAlign))
    val view = TextView(Composition.require().context)
    view.text = text
    val shown = if (merged.color != Color.Unspecified) merged.color else LocalContentColor.current
    view.setTextColor(shown.value.toInt())
    if (!merged.fontSize.value.isNaN()) view.setTextSize(TypedValue.COMPLEX_UNIT_SP, merged.fontSize.value)
    // Weights of 600 and up become bold and all others plain, so Medium (500) looks like Normal,
    // unlike Compose, which keeps each weight.
    if ((merged.fontWeight?.weight ?: 400) >= 600) view.setTypeface(view.typeface, android.graphics.Typeface.BOLD)
    merged.textAlign?.let { view.gravity = it.gravity }
    if (maxLines != Int.MAX_VALUE) view.maxLines = maxLines
    if (overflow == TextOverflow.Ellipsis) view.ellipsize = TextUtils.TruncateAt.END
    place(view, modifier)
}

/** A button: its content's texts become the Button's text; other content keeps its views. */
private fun button(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, filled: Boolean, content: () -> Unit) {
    val composition = Composition.require()
    val holder = LinearLayout(composition.context)
    holder.gravity = Gravity.CENTER
    composition.group(content.javaClass.name) { composition.inside(holder, content) }
    val children = (0 until holder.childCount).map { holder.getChildAt(it) }
    // Content made only of texts turns into one platform Button whose text joins them with spaces,
    // e.g. "Save" and "all" become "Save all". shape and contentPadding are ignored, unlike
    // Compose.
    val view: View = if (children.isNotEmpty() && children.all { it is TextView && it !is AndroidButton }) {
        AndroidButton(composition.context).also { button ->
            button.text = children.joinToString(" ") { (it as TextView).text }
            button.isAllCaps = false
            if (filled) {
                val scheme = MaterialTheme.colorScheme
                button.background = GradientDrawable().apply {
                    cornerRadius = 20 * button.resources.displayMetrics.density
                    setColor((if (enabled) scheme.primary else scheme.surfaceVariant).value.toInt())
                }
                button.setTextColor(scheme.onPrimary.value.toInt())
            }
        }
    } else holder
    view.isEnabled = enabled
    view.setOnClickListener { onClick() }
    place(view, modifier)
}

fun Button(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, shape: Shape? = null,
           contentPadding: PaddingValues = ButtonDefaults.ContentPadding, content: RowScope.() -> Unit) =
    button(onClick, modifier, enabled, true) { ButtonScope.content() }

fun TextButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: RowScope.() -> Unit) =
    button(onClick, modifier, enabled, false) { ButtonScope.content() }

private object ButtonScope : RowScope

fun IconButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: () -> Unit) =
    button(onClick, modifier, enabled, false, content)

object ButtonDefaults {
    val MinHeight: Dp = 40.dp
    val ContentPadding = PaddingValues(24.dp, 8.dp, 24.dp, 8.dp)
}

private fun icon(name: String?, resId: Int, contentDescription: String?, modifier: Modifier, tint: Color) {
    val view = ImageView(Composition.require().context)
    // With no resource, the view shows a block of the tint colour at least 24dp square, where
    // Compose draws the vector's shape.
    if (resId != 0) view.setImageResource(resId) else view.setImageDrawable(ColorDrawable(tint.value.toInt()))
    view.contentDescription = contentDescription ?: name
    val size = (24 * view.resources.displayMetrics.density).toInt()
    view.minimumWidth = size
    view.minimumHeight = size
    place(view, modifier)
}

fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) =
    icon(imageVector.name, 0, contentDescription, modifier, tint)

fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) =
    icon(null, painter.resId, contentDescription, modifier, tint)

fun Surface(modifier: Modifier = Modifier, shape: Shape? = null, color: Color = MaterialTheme.colorScheme.surface,
            contentColor: Color = contentColorFor(color), shadowElevation: Dp = 0.dp, content: () -> Unit) =
    Box(modifier.background(color)) {
        androidx.compose.runtime.CompositionLocalProvider(LocalContentColor provides contentColor) { content() }
    }

/** A badge: a small row of content on its container colour. */
fun Badge(modifier: Modifier = Modifier, containerColor: Color = MaterialTheme.colorScheme.error,
          contentColor: Color = contentColorFor(containerColor), content: (RowScope.() -> Unit)? = null) =
    Surface(modifier, color = containerColor, contentColor = contentColor) { Row { content?.invoke(this) } }

fun AlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: () -> Unit,
    modifier: Modifier = Modifier,
    dismissButton: (() -> Unit)? = null,
    icon: (() -> Unit)? = null,
    title: (() -> Unit)? = null,
    text: (() -> Unit)? = null
) {
    // The dialog is laid out inline in the current layout, not in a window of its own, and
    // onDismissRequest is never called, unlike Compose.
    Column(modifier.fillMaxWidth().padding(24.dp)) {
        icon?.invoke()
        title?.invoke()
        text?.invoke()
        androidx.compose.foundation.layout.Row {
            dismissButton?.invoke()
            confirmButton()
        }
    }
}

fun CircularProgressIndicator(modifier: Modifier = Modifier, color: Color = MaterialTheme.colorScheme.primary, strokeWidth: Dp = 4.dp) {
    val bar = ProgressBar(Composition.require().context)
    bar.isIndeterminate = true
    place(bar, modifier)
}

fun LinearProgressIndicator(progress: () -> Float, modifier: Modifier = Modifier) {
    val bar = ProgressBar(Composition.require().context, null, android.R.attr.progressBarStyleHorizontal)
    bar.max = 100
    // Progress is rounded to whole percent, e.g. 0.456f shows as 46 of 100.
    bar.progress = Math.round(progress() * 100)
    place(bar, modifier)
}

object ProgressIndicatorDefaults {
    val ProgressAnimationSpec: AnimationSpec<Float> = tween(durationMillis = 500)
}

// ---- app bar, scaffold, drawer ----

class TopAppBarScrollBehavior(val nestedScrollConnection: NestedScrollConnection)

class TopAppBarColors(val navigationIconContentColor: Color, val titleContentColor: Color)

object TopAppBarDefaults {
    fun pinnedScrollBehavior(): TopAppBarScrollBehavior = TopAppBarScrollBehavior(object : NestedScrollConnection {})
    fun topAppBarColors(navigationIconContentColor: Color = Color.Unspecified, titleContentColor: Color = Color.Unspecified) =
        TopAppBarColors(navigationIconContentColor, titleContentColor)
}

fun TopAppBar(
    title: () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: () -> Unit = {},
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(),
    scrollBehavior: TopAppBarScrollBehavior? = null
) {
    androidx.compose.foundation.layout.Row(modifier.fillMaxWidth().padding(8.dp), verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
        androidx.compose.runtime.CompositionLocalProvider(LocalContentColor provides (colors.navigationIconContentColor.takeIf { it != Color.Unspecified } ?: LocalContentColor.current)) { navigationIcon() }
        androidx.compose.runtime.CompositionLocalProvider(LocalContentColor provides colors.titleContentColor) { title() }
    }
}

fun Scaffold(modifier: Modifier = Modifier, topBar: () -> Unit = {}, content: (PaddingValues) -> Unit) {
    Column(modifier.fillMaxSize()) {
        topBar()
        // The content always gets zero padding, where Compose passes the space the top bar takes.
        // Here the bar simply sits above the content in the column.
        Box(Modifier.weight(1f).fillMaxWidth()) { content(PaddingValues()) }
    }
}

enum class DrawerValue { Closed, Open }

class DrawerState(initialValue: DrawerValue) {
    private val state = mutableStateOf(initialValue)
    val currentValue: DrawerValue get() = state.value
    val isOpen: Boolean get() = state.value == DrawerValue.Open
    val isClosed: Boolean get() = state.value == DrawerValue.Closed
    /**
     * open and close switch the value at once with no slide, unlike Compose's DrawerState, which
     * animates and suspends until the animation ends.
     */
    suspend fun open() { state.value = DrawerValue.Open }
    suspend fun close() { state.value = DrawerValue.Closed }
}

fun rememberDrawerState(initialValue: DrawerValue): DrawerState = remember { DrawerState(initialValue) }

object DrawerDefaults {
    val MaximumDrawerWidth: Dp = 360.dp
}

object NavigationDrawerItemDefaults {
    val ItemPadding = PaddingValues(12.dp, 0.dp)

    fun colors(selectedContainerColor: Color): NavigationDrawerItemColors = NavigationDrawerItemColors(selectedContainerColor)
}

/** The selected item's container colour. */
class NavigationDrawerItemColors(val selectedContainerColor: Color)

/** The drawer's sheet lies over the content while the drawer is open. */
fun ModalNavigationDrawer(
    drawerContent: () -> Unit,
    modifier: Modifier = Modifier,
    drawerState: DrawerState,
    gesturesEnabled: Boolean = true,
    content: () -> Unit
) {
    Box(modifier.fillMaxSize()) {
        content()
        // The sheet shows only while open, with no scrim and no swipe. gesturesEnabled is ignored,
        // and a tap on the content does not close it, unlike Compose.
        if (drawerState.isOpen) drawerContent()
    }
}

fun ModalDrawerSheet(modifier: Modifier = Modifier, drawerContainerColor: Color = MaterialTheme.colorScheme.surface, content: ColumnScope.() -> Unit) {
    val composition = Composition.require()
    val sheet = place(LinearLayout(composition.context), modifier.fillMaxHeight())
    sheet.orientation = LinearLayout.VERTICAL
    sheet.background = ColorDrawable(drawerContainerColor.value.toInt())
    sheet.isClickable = true
    composition.group(content.javaClass.name) { composition.inside(sheet) { Column { content() } } }
}

fun NavigationDrawerItem(label: () -> Unit, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier, icon: (() -> Unit)? = null, colors: NavigationDrawerItemColors? = null) {
    val composition = Composition.require()
    val row = place(LinearLayout(composition.context), modifier.fillMaxWidth())
    if (selected && colors != null) row.background = ColorDrawable(colors.selectedContainerColor.value.toInt())
    row.gravity = Gravity.CENTER_VERTICAL
    row.minimumHeight = (56 * row.resources.displayMetrics.density).toInt()
    row.setOnClickListener { onClick() }
    composition.group(label.javaClass.name) {
        composition.inside(row) {
            icon?.invoke()
            label()
        }
    }
}

fun Switch(checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier = Modifier, enabled: Boolean = true) {
    val view = android.widget.Switch(Composition.require().context)
    view.isChecked = checked
    view.isEnabled = enabled
    view.setOnCheckedChangeListener { _, value -> onCheckedChange?.invoke(value) }
    place(view, modifier)
}
