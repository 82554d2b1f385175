// Compose UI's Shape under the renamed name z1.n0_2, a type that the Java restart lambdas can name.
package z1

interface n0_2 : androidx.compose.ui.graphics.Shape
