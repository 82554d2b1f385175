package app.dispose;

import ads6.AdInitObserver;

import ads.consent.ConsentManager;

import app.screens.ConsentViewModel;

import com.appodeal.ads.analytics.breadcrumbs.AppItem;

import com.vv.common.init.InitManagerState$Created;

import flows.AllowedTimeState;

import lifecycle.LifecycleOwner;
import lifecycle.StateHandle;

import modules.ModuleState;

import ads.preferences.AdPreferencesDataStore;

/**
 * Kind 0 disables a ComponentHost. Any other kind rewrites consent preferences and returns the
 * view model's init state to Created.
 */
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
                ConsentViewModel consentViewModel = (ConsentViewModel) this.target;
                Object value = consentViewModel.consentFormLazy.getValue();
                AdPreferencesDataStore.editPreferences(((ConsentManager) value).storage, new AppItem(2, null, 11));
                AllowedTimeState allowedTimeState = ((AdInitObserver) consentViewModel.initState).initState;
                // Move the init state back to Created.
                while (true) {
                    // Compare-and-set retries until no other update slips in between the read and
                    // the write, so the loop only exits with Created stored.
                    Object value2 = allowedTimeState.getValue();
                    ModuleState moduleState = (ModuleState) value2;
                    if (allowedTimeState.compareAndSet(value2, InitManagerState$Created.INSTANCE)) {
                        return;
                    }
                }
        }
    }
}
