// Stands in for Compose foundation's LocalIndication: its default is an indication factory
// (app.ui6.IndicationFactory) whose node draws nothing, as the stand-in shows no press ripple.
package androidx.compose.foundation

import androidx.compose.runtime.staticCompositionLocalOf
import app.ui6.IndicationFactory

val LocalIndication = staticCompositionLocalOf<Any?> { IndicationFactory { Any() } }
