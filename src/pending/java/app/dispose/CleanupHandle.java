/*
 * A DisposableHandle that undoes one registration or piece of state, chosen by kind, using a
 * target and a second object stored as resource. Its branches clear a component host according to
 * a result's outcome, prune navigator screens after a pop or replace, detach a reference-counted
 * view, cancel a producer channel, publish the last VPN connection as a snapshot event, and remove
 * listeners or component callbacks. Both objects must match the types the kind casts to; a wrong
 * pair fails only when dispose runs.
 */
package app.dispose;

import android.content.Context;
import android.view.View;

import ads2.NavigatorHelper;

import anim.LayoutListener;
import anim.ListenerHolder;
import anim.ListenerRegistry;
import anim.ListenerWrapper;
import anim.ValueHolder;
import anim.ValueWrapper;

import app.actions.ConfigurationHolder;
import app.filter.Navigator;
import app.snapshot.SnapshotHolder;
import app.snapshot.SnapshotStatus;
import app.timeline.EventChannel;
import app.timeline.VpnConnection;
import app.timeline.VpnSnapshot;
import app.ui2.BaseScreen;

import collectionsupport.CollectionUtils;

import effects.ProducerScope;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

import kotlin.jvm.functions.Function1;

import platform.ConfigCallbacks;
import platform.LowMemoryCallbacks;

import results.ResultSlot;

import runtime.DisposableHandle;
import runtime.MutableValueState;
import runtime.SnapshotState;

import ui.AttachHolder;

import viewsupport.ViewCompat;
import viewsupport.ViewCompatCore;

public final class CleanupHandle implements DisposableHandle {
    public final int kind;
    public final Object target;
    public final Object resource;

    /**
     * Kind comes first here, followed by the target and the second object, the reverse of
     * DisposeAction's argument order.
     */
    public CleanupHandle(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.resource = obj2;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                ResultSlot resultSlot = (ResultSlot) this.target;
                ComponentHost componentHost = (ComponentHost) this.resource;
                // A present value takes precedence and clears the dispatcher even if an error is
                // also set; an error alone removes the callback; a slot with neither throws
                // IllegalStateException.
                if (resultSlot.value != null) {
                    componentHost.dispatcher.clear();
                    return;
                } else if (resultSlot.error != null) {
                    componentHost.callback.remove();
                    return;
                } else {
                    throw new IllegalStateException("Unreachable");
                }
            case 1:
                Navigator navigator = (Navigator) this.target;
                SnapshotHolder snapshotHolder = navigator.snapshot;
                Iterable iterable = (Iterable) navigator.getItems();
                // Collects the keys of the navigator's current screens into a list presized by
                // sizeOrDefault, with 10 as the fallback.
                ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    arrayList.add(((BaseScreen) it.next()).getKey());
                }
                MutableValueState mutableValueState = (MutableValueState) snapshotHolder.state;
                // Pruning runs only while the snapshot status is one of POP_AND_REPLACE_STATES; in
                // any other status this branch does nothing.
                if (NavigatorHelper.POP_AND_REPLACE_STATES.contains((SnapshotStatus) ((SnapshotState) mutableValueState).getValue())) {
                    Iterable iterable2 = (Iterable) ((List) this.resource);
                    // Screens from the resource list whose keys are not among the current keys are
                    // gathered first and removed in a second loop, so removeItem never runs while
                    // that list is being iterated. Example: resource screens A, B, C with current
                    // keys A and C removes only B, after which the status is set to Idle.
                    ArrayList arrayList2 = new ArrayList();
                    Iterator it2 = iterable2.iterator();
                    while (it2.hasNext()) {
                        Object next = it2.next();
                        if (!arrayList.contains(((BaseScreen) next).getKey())) {
                            arrayList2.add(next);
                        }
                    }
                    Iterator it3 = arrayList2.iterator();
                    while (it3.hasNext()) {
                        navigator.removeItem((BaseScreen) it3.next());
                    }
                    snapshotHolder.getClass();
                    SnapshotStatus snapshotStatus = SnapshotStatus.Idle;
                    ((SnapshotState) mutableValueState).setValue(snapshotStatus);
                    return;
                }
                return;
            case 2:
                AttachHolder attachHolder = (AttachHolder) this.target;
                View view = (View) this.resource;
                // The count is shared through the holder; each dispose lowers it, and only the one
                // that brings it to exactly 0 clears the view's listener and accessibility
                // delegate and removes the attach-state listener. Example: count 2, the first
                // dispose leaves 1 and stops, the second reaches 0 and cleans up.
                int i = attachHolder.refCount - 1;
                attachHolder.refCount = i;
                if (i == 0) {
                    WeakHashMap weakHashMap = ViewCompat.tags;
                    ViewCompatCore.setListener(view, null);
                    ViewCompat.setAccessibilityDelegate(view, null);
                    view.removeOnAttachStateChangeListener(attachHolder.listener);
                    return;
                }
                return;
            case 3:
                ((ProducerScope) this.target).channel.cancel(this.resource);
                return;
            case 4:
                MutableValueState mutableValueState2 = (MutableValueState) this.target;
                VpnConnection vpnConnection = (VpnConnection) mutableValueState2.getValue();
                // With a connection present, it is wrapped in a VpnSnapshot and offered without
                // suspending to the channel when one exists, and the state is cleared to null even
                // without a channel; a null connection leaves both untouched.
                if (vpnConnection != null) {
                    VpnSnapshot vpnSnapshot = new VpnSnapshot(vpnConnection);
                    EventChannel eventChannel = (EventChannel) this.resource;
                    if (eventChannel != null) {
                        eventChannel.tryEmit(vpnSnapshot);
                    }
                    mutableValueState2.setValue(null);
                    return;
                }
                return;
            case 5:
                ((ConfigurationHolder) this.target).listeners.remove((Function1) this.resource);
                return;
            case 6:
                ((Context) this.target).getApplicationContext().unregisterComponentCallbacks((ConfigCallbacks) this.resource);
                return;
            case 7:
                ((Context) this.target).getApplicationContext().unregisterComponentCallbacks((LowMemoryCallbacks) this.resource);
                return;
            case 8:
                ListenerHolder listenerHolder = (ListenerHolder) this.target;
                LayoutListener layoutListener = (LayoutListener) this.resource;
                listenerHolder.owner.remove(layoutListener);
                return;
            case 9:
                ListenerRegistry listenerRegistry = (ListenerRegistry) this.target;
                ListenerRegistry listenerRegistry2 = (ListenerRegistry) this.resource;
                listenerRegistry.listeners.remove(listenerRegistry2);
                return;
            case 10:
                ListenerRegistry listenerRegistry3 = (ListenerRegistry) this.target;
                // The wrapper is read from snapshot state when dispose runs, so the one current at
                // that moment is removed; a null value skips removal.
                ValueWrapper valueWrapper = (ValueWrapper) ((SnapshotState) ((ValueHolder) this.resource).state).getValue();
                if (valueWrapper != null) {
                    ListenerWrapper listenerWrapper = valueWrapper.listener;
                    listenerRegistry3.pending.remove(listenerWrapper);
                    return;
                }
                return;
            default:
                // Every kind outside 0 to 10 lands here and removes the stored wrapper directly,
                // where kind 10 reads it from state instead.
                ListenerRegistry listenerRegistry4 = (ListenerRegistry) this.target;
                ListenerWrapper listenerWrapper2 = (ListenerWrapper) this.resource;
                listenerRegistry4.pending.remove(listenerWrapper2);
                return;
        }
    }
}
