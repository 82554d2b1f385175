/*
 * Packs one of three deferred actions into a single () -> Any object. The kind tag fixed by each
 * public constructor picks the branch that invoke runs, and the four untyped slots hold that
 * branch's arguments. Kind 0 builds a new ca.e_2. Kind 1 passes adName and the ad to a callback
 * manager, or hands a message to ra.u4_2 when either is missing. Kind 2 calls j on a v_2 target.
 */
package ads2

import kotlin.Unit
import app.worker.v_2
import app.worker.z_2

/**
 * Deferred action whose behaviour is selected by [kind].
 */
class AdShowAction private constructor(
    private val kind: Int,
    private val adName: String?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val arg4: Any?
) : () -> Any {

    /**
     * Each secondary constructor fills arg1 to arg4 in a fixed order that invoke casts back by
     * position; changing one side alone causes a ClassCastException.
     */
    constructor(units: List<*>, adName: String?, controller: p1.b_2, infra: ca.f_2, viewHolder: ca.e_2) :
        this(0, adName, units, controller, infra, viewHolder)

    constructor(network: oa.a_2?, callbackManager: pa.a_2?, adName: String?, protocol: qa.d_2?, eventType: ra.t1_2?) :
        this(1, adName, network, callbackManager, protocol, eventType)

    constructor(target: v_2, cb: () -> Unit, properties: z_2, adName: String?, direction: o3.m_2) :
        this(2, adName, target, cb, properties, direction)

    /**
     * The constructor taking kind is private, so only kinds 0, 1 and 2 exist; kind 2 lands in the
     * else branch.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val units = arg1
                val controller = arg2 as p1.b_2
                val infra = arg3 as ca.f_2
                val viewHolder = arg4 as ca.e_2
                return ca.e_2(units as List<*>, adName, controller, infra, viewHolder)
            }
            1 -> {
                val network = arg1
                val result = Unit
                // Kind 1 tolerates null slots: a null ad passes a message to c, and a null
                // callback manager passes one built with ra.t1_2.a to d; either way the result is
                // Unit.
                val ad = network as oa.a_2?
                if (ad != null) {
                    val callbackManager = arg2 as pa.a_2?
                    val protocol = arg3 as qa.d_2?
                    val eventType = arg4 as ra.t1_2?
                    if (callbackManager != null) {
                        // adName and the ad are wrapped in an h_2 and handed to b along with
                        // protocol, which may be null.
                        callbackManager.b(io.sentry.clientreport.h_2(adName, ad), protocol)
                    } else {
                        ra.u4_2.d("Callback missing for " + ra.t1_2.a(eventType, ad) + " on onAdShown")
                    }
                } else {
                    ra.u4_2.c("Ad is missing on onAdShown", null)
                }
                return result
            }
            else -> {
                val self = arg1 as v_2
                // The suppression is needed because function type arguments are erased, so the
                // cast only checks that arg2 is a Function0.
                @Suppress("UNCHECKED_CAST")
                val cb = arg2 as () -> Unit
                val a = arg4 as o3.m_2
                self.j(cb, arg3 as z_2, adName, a)
                return Unit
            }
        }
    }
}
