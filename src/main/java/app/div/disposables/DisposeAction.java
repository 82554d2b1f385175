/*
 * A Disposable whose close hands the stored target and callback to a static method a on one of
 * three Div classes, chosen by kind.
 */
package app.div.disposables;

import android.view.View;

import com.yandex.div.core.Disposable;
import com.yandex.div.core.view2.SightActionIsEnabledObserver;
import com.yandex.div.core.view2.errors.ErrorCollector;
import com.yandex.div.core.view2.errors.ErrorModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DisposeAction implements Disposable {

    public final int kind;
    public final Object target;
    public final Object callback;

    public DisposeAction(int kind, Object target, Object callback) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void close() {
        // Kind 0 needs an ErrorCollector with a Function2, kind 1 an ErrorModel with a Function1,
        // and any other kind a SightActionIsEnabledObserver with a View. Other types throw
        // ClassCastException on close.
        switch (kind) {
            case 0:
                ErrorCollector.a((ErrorCollector) target, (Function2) callback);
                break;
            case 1:
                ErrorModel.a((ErrorModel) target, (Function1) callback);
                break;
            default:
                SightActionIsEnabledObserver.a((SightActionIsEnabledObserver) target, (View) callback);
                break;
        }
    }
}
