package app.init

import androidx.compose.material3.Text

/** A compiled text slot (caseIndex 0): shows its text. */
class StringSlotLambda(@JvmField val text: String, @JvmField val caseIndex: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        Text(text)
        return Unit
    }
}
