// kotlin-reflect's TypeVariance under its renamed name wr.j.
package wr

enum class j { INV, IN, OUT }
