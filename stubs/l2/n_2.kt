// Compose UI's PointerEventPass under its renamed name l2.n_2.
package l2

enum class n_2 { Initial, Main, Final }
