// Stand-in for RxBinding's RxView (an AAR that no reachable registry serves), under the name that
// the app imports: a(view) emits on every click of the view.
package e.b.a.c;

import android.view.View;

import io.reactivex.Observable;

public final class a {
    private a() {
    }

    public static Observable<Object> a(View view) {
        return Observable.create(emitter -> {
            view.setOnClickListener(v -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext(v);
                }
            });
            emitter.setCancellable(() -> view.setOnClickListener(null));
        });
    }
}
