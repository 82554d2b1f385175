// Compose UI's ContentScale under its renamed name p2.j (a is ContentScale.Crop): the image
// stand-in shows its picture as the ImageView scales it, so only the name is kept.
package p2

class j private constructor(val name: String) {
    companion object {
        @JvmField
        val a = j("Crop")
    }
}
