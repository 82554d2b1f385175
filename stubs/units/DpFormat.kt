// Stand-in for Compose's Dp.toString under its renamed name.
package units

fun formatDp(value: Float): String = "$value.dp"
