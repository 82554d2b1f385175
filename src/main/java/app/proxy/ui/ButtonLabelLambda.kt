/*
 * Supplies UI bodies picked by `branch`, all reading the one `state` holder passed in. Branch 0
 * builds the show/hide system apps label. Branches 1 and 3 do the same work and pass a country
 * string to le.c_2.d. Branch 2 and every other value pass the holder to le.c_2.b. Arguments arrive
 * untyped and are cast per branch, so values of the wrong type for a branch throw
 * ClassCastException.
 */
package app.proxy.ui

import g1.s_2
import g1.z0

class ButtonLabelLambda(val state: z0, val branch: Int) :
    Function3<Any, Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        when (branch) {
            0 -> {
                val composer = p2 as s_2
                val i2 = p3 as Int
                // Only false when bit 4 of i2 is set and bit 0 is clear: i2 = 16 gives 16 and 0x11
                // = 16, so false, while i2 = 17 gives 17, so true.
                val changed = (i2 and 0x11) != 16
                if (composer.N(i2 and 1, changed)) {
                    // The text follows the Boolean in state: true gives "Hide system apps" and
                    // false gives "Show system apps". A non-Boolean value fails the cast.
                    d1.a5_2.b(
                        if (state.value as Boolean) "Hide system apps" else "Show system apps",
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    composer.Q()
                }
                return Unit
            }

            1 -> {
                val country = p1 as String
                val composer = p2 as s_2
                var i2 = p3 as Int
                // If bits 1 and 2 are both clear, bit 2 (4) is added when composer.f reports the
                // country as changed, otherwise bit 1 (2) is added.
                if ((i2 and 6) == 0) {
                    i2 = i2 or if (composer.f(country)) 4 else 2
                }
                val changed = (i2 and 19) != 18
                if (composer.N(i2 and 1, changed)) {
                    // The flags passed on are (i2 shl 3) and 112. For example, i2 = 4 gives 32 and
                    // i2 = 2 gives 16.
                    le.c_2.d(
                        state.value as yd.k_2,
                        country,
                        composer,
                        i2 shl 3 and 112,
                    )
                } else {
                    composer.Q()
                }
                return Unit
            }

            // Casts p2 to g1.o_2 rather than s_2 and ignores p1 and p3.
            2 -> {
                val composer = p2 as g1.o_2
                le.c_2.b(
                    state.value as le.b_2,
                    composer,
                    0,
                )
                return Unit
            }

            3 -> {
                val country = p1 as String
                val composer = p2 as s_2
                var i2 = p3 as Int
                if ((i2 and 6) == 0) {
                    i2 = i2 or if (composer.f(country)) 4 else 2
                }
                val changed = (i2 and 19) != 18
                if (composer.N(i2 and 1, changed)) {
                    le.c_2.d(
                        state.value as yd.k_2,
                        country,
                        composer,
                        i2 shl 3 and 112,
                    )
                } else {
                    composer.Q()
                }
                return Unit
            }

            else -> {
                val composer = p2 as g1.o_2
                le.c_2.b(
                    state.value as le.b_2,
                    composer,
                    0,
                )
                return Unit
            }
        }
    }
}
