// Compose UI's ResolvedTextDirection under its renamed name n3.j.
package n3

enum class j { Ltr, Rtl }
