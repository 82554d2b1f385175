/*
 * Wraps a source object and a kind code behind the xo.a_2 get method, producing the value only
 * when get is called.
 */
package app.adapter;

import android.widget.TextView;

import com.yandex.div.core.dagger.DivStorageModule;
import com.yandex.div.core.view2.spannable.SpannedTextBuilder;
import com.yandex.div.histogram.DivParsingHistogramReporter;

public final class DivProvider implements xo.a_2 {
    public final int kind;
    public final Object source;

    public DivProvider(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object get() {
        // Kind 0 requires a TextView source and every other kind a DivParsingHistogramReporter; a
        // mismatched source throws ClassCastException at get time, not at construction.
        switch (this.kind) {
            case 0:
                return SpannedTextBuilder.b((TextView) this.source);
            default:
                return DivStorageModule.a((DivParsingHistogramReporter) this.source);
        }
    }
}
