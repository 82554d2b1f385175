// Stands in for Compose UI's SemanticsProperties in their compiled form, under the renamed name
// z2.t_2: d the content description, j the live region.
package z2

object t_2 {
    @JvmField
    val d = w_2("ContentDescription")

    @JvmField
    val j = w_2("LiveRegion")
}
