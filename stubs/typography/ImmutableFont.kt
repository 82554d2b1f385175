// Compose's immutable typeface result under the readable name typography.ImmutableFont: the
// stand-in's app.lambda.ImmutableTypefaceOutcome.
package typography

typealias ImmutableFont = app.lambda.ImmutableTypefaceOutcome
