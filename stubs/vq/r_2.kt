// kotlin-reflect's member signature (a JVM member's name with its descriptor) under its renamed
// name vq.r_2.
package vq

data class r_2(@JvmField val a: String)
