package lambdas

import androidx.compose.material3.Icon

/** The compiled content of an icon button; kind 20 shows the icon with its description. */
class IconContentLambda(@JvmField val kind: Int, @JvmField val icon: f2.f_2, @JvmField val description: String) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        Icon(icon, description)
        return Unit
    }
}
