// Material 3's Text in its compiled form under the renamed name app.material.TextComposables: the
// same as app.theme.TextComposables.
package app.material

typealias TextComposables = app.theme.TextComposables
