// kotlin-reflect's KotlinReflectionInternalError under its renamed name is.a0_2.
package `is`

class a0_2(message: String) : Error(message)
