package app.theme

/** The provided spacing under the name that the per-app proxy list reads it by (Dimens.current(composer).medium). */
typealias Dimens = SpacingTheme
