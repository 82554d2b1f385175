// kotlin.reflect's KTypeProjection (a its variance, null for a star; b its type) and KVariance
// under their renamed names up.y_2 and up.z_2.
package up

enum class z_2 { INVARIANT, IN, OUT }

class y_2(@JvmField val a: z_2?, @JvmField val b: v_2?)
