/*
 * Singleton that hands breadcrumb work to b0_2.E. The block is wrapped in a SuspendTask tied to
 * this dispatcher's own AdBridge, and passed along with that bridge's primary scope.
 */
package com.appodeal.ads.analytics.breadcrumbs;

import app.ads.coroutines.SuspendTask;

import app.ads.bridge.AdBridge;

import app.coroutines.b0_2;

import kotlin.jvm.functions.Function0;

public final class BreadcrumbDispatcher {

    public static final BreadcrumbDispatcher INSTANCE = new BreadcrumbDispatcher();
    public final AdBridge scope = new AdBridge(15);

    public final void dispatch(final Function0 block) {
        AdBridge scope = this.scope;
        // getClass throws NullPointerException if scope is null.
        scope.getClass();
        b0_2.E((kotlinx.coroutines.CoroutineScope) scope.primary, null, null, new SuspendTask(scope, block, null, 17), 3);
    }
}
