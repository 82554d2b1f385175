package app.ads.coroutines

import androidx.sqlite.SQLiteConnection
import app.db.entity.LocalVpnConfig
import app.db.entity.VpnConfig
import app.host.FlowHost
import app.host.StreamHost

/**
 * Stands in for the merged class app/ads/coroutines/DispatchLambda.kt (src/pending: its other roles
 * need AppLovin MAX, Appodeal and Compose classes) with only the roles that the built code calls
 * (GUIDE decision 11): the row writes of kind 24 (a LocalVpnConfig through the lvc DAO) and kind 26
 * (a VpnConfig through the vc DAO), on the database connection they are given.
 */
class DispatchLambda(
    @JvmField val caseId: Int,
    @JvmField val capturedFirst: Any?,
    @JvmField val capturedSecond: Any?
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val connection = p1 as SQLiteConnection
        if (caseId == 24) {
            (capturedFirst as FlowHost).listener.insert(connection, capturedSecond as LocalVpnConfig)
        } else {
            (capturedFirst as StreamHost).listener.insert(connection, capturedSecond as VpnConfig)
        }
        return Unit
    }
}
