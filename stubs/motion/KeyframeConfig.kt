// Stands in for Compose's KeyframesSpec.KeyframesSpecConfig under its renamed name: a duration and
// the values at given times, each with its easing.
package motion

class KeyframeConfig {
    var durationMillis = 300
    val keyframes = sortedMapOf<Int, Keyframe>()

    fun at(timeMillis: Int, value: Float): Keyframe = Keyframe(value).also { keyframes[timeMillis] = it }

    class Keyframe(val value: Float) {
        var easing: Any? = null
    }
}
