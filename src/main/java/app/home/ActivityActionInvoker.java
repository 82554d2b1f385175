/*
 * Builds no-argument callbacks that act on the home screen model while holding an Activity. The
 * kind fixed at construction picks one of three actions when invoke runs. Each action returns
 * Unit, so the class fits Kotlin's Function0 slot.
 */
package app.home;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ads.util.DeviceManager;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.ui.vpn.BlockingState;

public final class ActivityActionInvoker implements Function0 {
    public final int kind;
    public final HomeScreenModel viewModel;
    public final Activity activity;

    public ActivityActionInvoker(HomeScreenModel viewModel2, Activity activity2, int kind) {
        this.kind = kind;
        this.viewModel = viewModel2;
        this.activity = activity2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 clears allowedTime before asking DeviceManager to rate the app with this
        // activity. Kind 1 sends a start event, and any other value sends a stop event.
        switch (kind) {
            case 0:
                MutableStateFlow allowedTimeState = this.viewModel.allowedTime;
                Boolean bool = Boolean.FALSE;
                allowedTimeState.setValue(bool);
                DeviceManager.INSTANCE.rateApp(this.activity);
                break;
            case 1:
                this.viewModel.onEvent(new StartVpnEvent(this.activity));
                break;
            default:
                // Stopping is ignored while the VPN is in a blocking state.
                if (!(this.viewModel.getVpnStatusState().getValue() instanceof BlockingState)) {
                    this.viewModel.onEvent(new StopVpnEvent(this.activity));
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
