// Compose's SpanStyle font fields under the readable name styles.FontSpanInfo: family, weight,
// style and synthesis (unset when null).
package styles

import app.lambda.FontFamilyKey
import app.lambda.FontStyleSpec
import app.lambda.FontSynthesisSpec
import app.lambda.FontWeightSpec

class FontSpanInfo(
    @JvmField val fontFamily: FontFamilyKey,
    @JvmField val weight: FontWeightSpec?,
    @JvmField val style: FontStyleSpec?,
    @JvmField val synthesis: FontSynthesisSpec?,
)
