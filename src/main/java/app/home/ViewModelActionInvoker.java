/*
 * Gives the home screen model three no-argument callbacks, picked by kind. One clears the
 * allowedTime flag, and the other two choose a time or a traffic reward type in the model's reward
 * state.
 */
package app.home;

import com.vv.common.util.RewardType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ViewModelActionInvoker implements Function0 {
    public final int kind;
    public final HomeScreenModel viewModel;

    public ViewModelActionInvoker(HomeScreenModel viewModel2, int kind) {
        this.kind = kind;
        this.viewModel = viewModel2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 only sets allowedTime to false, without the rating step that
        // ActivityActionInvoker adds. Kind 1 picks time, and any other value picks traffic.
        switch (kind) {
            case 0:
                MutableStateFlow allowedTimeState = this.viewModel.allowedTime;
                Boolean bool = Boolean.FALSE;
                allowedTimeState.setValue(bool);
                break;
            case 1:
                this.viewModel.getRewardTypeState().setValue(RewardType.Time.INSTANCE);
                break;
            default:
                this.viewModel.getRewardTypeState().setValue(RewardType.Traffic.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
