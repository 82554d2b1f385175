// Compose's font resolution under renamed names: DefaultFontResolver (FontFamilyResolverImpl: a
// platform typeface for a family, weight, style and synthesis), FontFamilyKey (FontFamily: a
// platform family name, null for the default), FontWeightSpec (FontWeight; EMPHASIS is Medium,
// 500), FontStyleSpec and FontSynthesisSpec (their packed values; style 1 is italic) and the
// resolution results (TypefaceOutcome; ImmutableTypefaceOutcome when it can't change later).
package app.lambda

import android.graphics.Typeface

class FontFamilyKey(@JvmField val name: String?)

class FontWeightSpec(@JvmField val weight: Int) {
    companion object {
        @JvmField
        val EMPHASIS = FontWeightSpec(500)
    }
}

class FontStyleSpec(@JvmField val value: Int)

class FontSynthesisSpec(@JvmField val value: Int)

interface TypefaceOutcome {
    val value: Any
}

class ImmutableTypefaceOutcome(override val value: Any) : TypefaceOutcome

class DefaultFontResolver {
    fun resolve(family: FontFamilyKey, weight: FontWeightSpec, style: Int, synthesis: Int): TypefaceOutcome =
        ImmutableTypefaceOutcome(Typeface.create(Typeface.create(family.name, Typeface.NORMAL), weight.weight, style == 1))
}
