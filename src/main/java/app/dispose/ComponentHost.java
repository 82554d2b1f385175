/*
 * Groups a callback registry and a dispatcher, both built around this host, with a settable
 * cleanup function; only the dispatcher also receives the context.
 */
package app.dispose;

import callbacks.CallbackRegistry;
import callbacks.ComponentDispatcher;

import kotlin.jvm.functions.Function0;

public final class ComponentHost {
    public final CallbackRegistry callback = new CallbackRegistry(this);
    public Function0 cleanup;
    public final ComponentDispatcher dispatcher;

    public ComponentHost(ComponentContext componentContext) {
        this.dispatcher = new ComponentDispatcher(this, componentContext);
    }
}
