// Stands in for a renamed merged library class (specs.AdType2): by kind, an ad type code, or
// (kind 16) Compose's Animations that hand one FloatAnimationSpec for every dimension.
package specs

import animation.FloatSpec

class AdType2 {
    @JvmField
    val kind: Int

    private val spec: FloatSpec?

    constructor(kind: Int) {
        this.kind = kind
        spec = null
    }

    constructor(spec: FloatSpec, kind: Int) {
        this.kind = kind
        this.spec = spec
    }

    fun at(index: Int): FloatSpec = spec as FloatSpec
}
