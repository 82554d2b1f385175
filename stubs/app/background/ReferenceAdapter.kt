// Stands in for kinds 0 (the PIE OpenVPN binary's copy from the assets, VpnBinaryInstaller's body)
// and 7 (the log DAO's clear, a suspend function reference) of the first commit's
// merged class app/background/ReferenceAdapter.kt (GUIDE decision 11) until that class comes in:
// its other kinds need the consent screens, key input, the home screen's model, Compose
// interaction nodes and kotlin-reflect internals.
package app.background

import android.content.Context
import android.os.Build
import app.host.DefaultHost
import app.host.LitDao
import app.state.TaskDispatchFunction
import co.touchlab.kermit.Logger
import database.TransactionRunner
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.FunctionReference
import java.io.File

class ReferenceAdapter(arity: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int, val kind: Int) :
    FunctionReference(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val ctx = p1 as Context
            // The first ABI whose cached binary is executable, or can be copied and made so, wins.
            Build.SUPPORTED_ABIS.map { File(ctx.cacheDir, "c_pie_openvpn.$it") to it }.firstOrNull { (output, abi) ->
                output.exists() && output.canExecute() || try {
                    ctx.assets.open("pie_openvpn.$abi").use { input -> output.outputStream().use { input.copyTo(it) } }
                    output.setExecutable(true).also { if (!it) Logger.withTag("OVPNUtils").e("Couldn't set mini vpn binary to be executable") }
                } catch (e: Exception) {
                    Logger.withTag("OVPNUtils").e("Couldn't write mini vpn binary", e)
                    false
                }
            }?.first
        }
        7 -> {
            val continuation: Continuation<*> = p1 as Continuation<*>
            val dao = this.receiver as LitDao as DefaultHost
            val result: Any? = TransactionRunner.perform(continuation, dao.database, false, true, TaskDispatchFunction(22))
            if (result === COROUTINE_SUSPENDED) result else Unit
        }
        else -> throw IllegalArgumentException("Kind $kind of ReferenceAdapter is not in the build")
    }
}
