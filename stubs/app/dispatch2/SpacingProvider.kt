// Stands in for a renamed Compose internal (the first commit lacks it): the start and end spacing
// that `app/state/IndicatorParams` holds.
package app.dispatch2

open class SpacingProvider
