// Stands in for a renamed Compose internal (the first commit lacks it): the paint parameters that
// `app/state/IndicatorParams` holds.
package app.compose.util

open class PaintParams
