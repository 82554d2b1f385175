// Material 3's colour scheme in its compiled form under the renamed name app.material.AppColorScheme:
// the same as app.theme.ThemeColors (textColor).
package app.material

typealias AppColorScheme = app.theme.ThemeColors
