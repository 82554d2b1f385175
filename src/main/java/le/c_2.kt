package le

import androidx.compose.material3.Text

/** Labels of ButtonLabelLambda in compiled form: d a country for an item, b a text. */
object c_2 {
    @JvmStatic
    fun d(item: yd.k_2, country: String, composer: g1.o_2, changed: Int) = Text(country)

    @JvmStatic
    fun b(label: b_2, composer: g1.o_2, changed: Int) = Text(label.text)
}
