// Compose UI's Shape under the renamed name z1.n0_2, a type that the Java restart lambdas can name;
// a creates its outline for a size, layout direction and density.
package z1

interface n0_2 : androidx.compose.ui.graphics.Shape {
    fun a(size: Long, layoutDirection: Any?, density: Any?): j0_2 = j0_2()
}
