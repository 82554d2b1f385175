// Compose UI's PointerEventPass under the renamed name app.input.Social.
package app.input

enum class Social { Initial, Main, Final }
