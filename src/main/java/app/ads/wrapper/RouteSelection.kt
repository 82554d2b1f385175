/*
 * Steps through proxy routes. The address-based constructor works out the proxy list for an
 * address and sets nextProxyIndex to zero. hasNext then compares that index with the list size and
 * also checks deferredRoutes for leftovers. The other constructor stores the values it is given in
 * the same fields, and it rejects edit mode 2 unless free-form input is allowed.
 */
package app.ads.wrapper

import android.os.Bundle
import okhttp3.EventListener as CallEvents
import collect.Empties
import okhttp3.Address as ServerAddress
import okhttp3.HttpUrl as WebUrl
import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList
import java.net.Proxy
import java.net.URI
import java.util.ArrayList
import java.util.HashSet

class RouteSelection {

    val address: Any?
    val allowFreeFormInput: Boolean
    val routeDatabase: Any?
    var nextProxyIndex: Int
    var selectedProxies: Any?
    var postponedRoutes: Any?
    val deferredRoutes: Collection<*>?

    constructor(
        key: String?,
        label: CharSequence?,
        choices: Array<CharSequence>?,
        allowFreeFormInput: Boolean,
        editMode: Int,
        extras: Bundle?,
        dataTypes: HashSet<*>?,
    ) {
        address = key
        routeDatabase = label
        selectedProxies = choices
        this.allowFreeFormInput = allowFreeFormInput
        nextProxyIndex = editMode
        postponedRoutes = extras
        deferredRoutes = dataTypes
        // The check runs after all fields are assigned. For example, editMode 2 with
        // allowFreeFormInput false throws, while editMode 2 with true, or editMode 0 or 1 with
        // either flag, is accepted.
        if (editMode == 2 && !allowFreeFormInput) {
            throw IllegalArgumentException(
                "setEditChoicesBeforeSending requires setAllowFreeFormInput"
            )
        }
    }

    /**
     * Returns whether unused proxies or deferred routes remain.
     */
    fun hasNext(): Boolean {
        // hasNext needs selectedProxies to be a List and deferredRoutes an ArrayList, as the
        // address-based constructor sets them. Otherwise the casts throw ClassCastException.
        val next: Int = nextProxyIndex
        @Suppress("UNCHECKED_CAST")
        return (next < (selectedProxies as List<Any?>).size ||
            (deferredRoutes as ArrayList<Any?>).isNotEmpty())
    }

    constructor(
        address: ServerAddress,
        routeDatabase: com.explorestack.iab.mraid.b0_2,
        callEvents: CallEvents?,
        allowFreeFormInput: Boolean,
    ) {
        this.address = address
        this.routeDatabase = routeDatabase
        this.allowFreeFormInput = allowFreeFormInput
        // These placeholders make every field assigned before the proxy lookup; selectedProxies is
        // replaced below, and postponedRoutes keeps the shared empty list.
        this.selectedProxies = Empties.LIST
        this.postponedRoutes = Empties.LIST
        this.deferredRoutes = ArrayList<Any>()
        val h: WebUrl = address.url
        val url: URI = h.toUri()
        // An explicit proxy on the address is used alone. A URI without a host gets a single direct
        // route. A selector result that is null or empty falls back to the same direct route, so the
        // list is never empty.
        val routes: List<Proxy> = if (address.proxy != null) {
            immutableListOf(address.proxy!!)
        } else if (url.host == null) {
            immutableListOf(Proxy.NO_PROXY)
        } else {
            val select: List<Proxy>? = address.proxySelector.select(url)
            if (select != null && select.isNotEmpty()) {
                select.toImmutableList()
            } else {
                immutableListOf(Proxy.NO_PROXY)
            }
        }
        this.selectedProxies = routes
        // The routes list has at least one entry and the index starts at 0, so hasNext returns
        // true straight after construction.
        this.nextProxyIndex = 0
    }
}
