// Compose UI's Modifier under the readable compiled-form names that app/ui4/MiscUtilsKt uses:
// SettingsCompanion is the empty Modifier, ModifierUtils.materialize is s1.a_2.c.
package modifier

typealias Modifier = androidx.compose.ui.Modifier

val SettingsCompanion: Modifier = androidx.compose.ui.Modifier

object ModifierUtils {
    @JvmStatic
    fun materialize(composer: runtime.Composer, modifier: Modifier): Modifier = s1.a_2.c(composer, modifier)
}
