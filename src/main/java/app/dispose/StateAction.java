/*
 * A disposable handle with two teardown paths chosen by kind: kind 0 turns a ComponentHost's
 * callback store and dispatcher back off, undoing what EnableAction switched on, and any other
 * kind writes a preference edit through the consent manager's storage and then forces the
 * init-state flow back to Created.
 */
package app.dispose;

import ads6.AdInitObserver;

import ads.consent.ConsentManager2;

import com.appodeal.ads.analytics.breadcrumbs.AppItem;

import com.vv.common.init.InitManagerState;

import kotlinx.coroutines.flow.MutableStateFlow;

import lifecycle.LifecycleOwner;
import lifecycle.StateHandle;

import ads.preferences.AdPreferencesDataStore;

public final class StateAction implements StateHandle {
    public final int kind;
    public final Object target;

    public StateAction(LifecycleOwner lifecycleOwner, Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                ComponentHost componentHost = (ComponentHost) this.target;
                componentHost.callback.setEnabled(false);
                componentHost.dispatcher.setActive(false);
                return;
            default:
                app.screens.ConsentManager2 consentViewModel = (app.screens.ConsentManager2) this.target;
                Object value = consentViewModel.consentFormLazy.getValue();
                // The lazily held consent form is cast to the ads ConsentManager2 to reach the
                // storage that receives the edit.
                AdPreferencesDataStore.editPreferences(((ConsentManager2) value).storage, new AppItem(2, null, 11));
                MutableStateFlow allowedTimeState = ((AdInitObserver) consentViewModel.getInitState()).getInitState();
                // Move the init state back to Created.
                while (true) {
                    Object value2 = allowedTimeState.getValue();
                    InitManagerState moduleState = (InitManagerState) value2;
                    // A failed compareAndSet means another writer changed the flow between the
                    // read and the swap, so the loop rereads and retries; it ends at the first
                    // successful swap, whatever the previous state was.
                    if (allowedTimeState.compareAndSet(value2, InitManagerState.Created.INSTANCE)) {
                        return;
                    }
                }
        }
    }
}
