// Compose foundation's PaddingValues under the renamed name f0.n0_2 (shapes.ShapeSpec in readable
// form), a type that the Java restart lambdas can name: it holds the stand-in's PaddingValues.
package f0

import androidx.compose.foundation.layout.PaddingValues

open class n0_2(@JvmField val values: PaddingValues)
