// Stands in for Compose's default animation spec holder under the renamed name motion.Specs.
package motion

object Specs {
    val defaultSpec: Any = "spring"
}
