// Compose UI's ViewConfiguration under its renamed name s2.j2_2: c() the touch slop around text.
package s2

interface j2_2 {
    fun c(): Float
}
