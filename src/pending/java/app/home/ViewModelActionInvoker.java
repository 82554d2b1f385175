package app.home;

import com.vv.common.util.RewardType$Time;
import com.vv.common.util.RewardType$Traffic;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.flow.AllowedTimeState;

/**
 * Click handler on the view model: kind 0 sets allowed time to false, 1 picks the time reward, any
 * other value the traffic reward.
 */
public final class ViewModelActionInvoker implements Function0 {
    public final int kind;
    public final EventSink viewModel;

    public ViewModelActionInvoker(EventSink viewModel2, int kind) {
        this.kind = kind;
        this.viewModel = viewModel2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Unlike the activity handler's kind 0, this only clears the flag and does not
                // call rateApp.
                AllowedTimeState allowedTimeState = this.viewModel.allowedTime;
                Boolean bool = Boolean.FALSE;
                allowedTimeState.setState(null, bool);
                break;
            case 1:
                this.viewModel.rewardType.setValue(RewardType$Time.INSTANCE);
                break;
            default:
                this.viewModel.rewardType.setValue(RewardType$Traffic.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
