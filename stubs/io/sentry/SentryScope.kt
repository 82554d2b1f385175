// Stands in for Sentry's renamed scope types: `t0_2` the scope (IScope), with the members that
// `io.sentry.android.core.a0_2`, `ads.listeners.MultiCallback` (the transaction binding r) and the
// combined scope (app.ads.coroutines.AppItem kind 28) call, `m3_2` a callback run with the scope, `l_2` the data
// categories of client reports.
package io.sentry

import app.ads.coroutines.AppItem
import i0.q_2
import io.sentry.protocol.c_2
import io.sentry.protocol.e0_2
import io.sentry.protocol.n_2
import io.sentry.protocol.t_2
import java.util.Queue

interface t0_2 {
    fun A(breadcrumb: h4?)
    fun D(): MutableList<Any?>
    fun E(): MutableList<Any?>
    fun F(): String?
    fun G(): MutableList<String?>
    fun H(item: AppItem?)
    fun I(): String?
    fun J(): AppItem
    fun K(): MutableList<Any?>
    fun L(x: h3_2?): AppItem
    fun N(timestamp: j3_2?)
    fun O(t: t_2?)
    fun b(breadcrumb: e_2?, hint: io.sentry.e0_2?)
    fun clear()
    fun clone_2(): t0_2
    fun d(): h5_2
    fun f(): q_2
    fun g(): c1_2?
    fun getExtras(): Map<Any?, Any?>
    fun getLevel(): n4_2?
    fun getRequest(): n_2?
    fun getSession(): r5_2?
    fun getTransaction(): e1_2?
    fun getUser(): e0_2?
    fun i(): r5_2?
    fun k(contexts: t_2?)
    fun m(): Queue<Any?>
    fun n(params: i3_2?): r5_2?
    fun p(): Map<Any?, Any?>
    fun q(): c_2
    fun r(transaction: e1_2?)
    fun v()
    fun x(): t_2
    fun y(level: String?)
    fun z(): x0_2
}

fun interface m3_2 {
    fun e(scope: t0_2)
}

enum class l_2(@JvmField val category: String) {
    All("__all__"), Default("default"), Error("error"), Session("session"), Attachment("attachment"),
    Transaction("transaction"), Profile("profile"), Unknown("unknown")
}
