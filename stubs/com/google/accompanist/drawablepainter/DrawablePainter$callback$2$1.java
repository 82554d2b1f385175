// Stands in for Accompanist's DrawablePainter drawable callback (its compiled name): a drawable's
// scheduled frames run on the main thread; its redraws need nothing, as the stand-in's painter is
// shown by an ImageView that redraws itself.
package com.google.accompanist.drawablepainter;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

public final class DrawablePainter$callback$2$1 implements Drawable.Callback {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public final DrawablePainter painter;

    public DrawablePainter$callback$2$1(DrawablePainter painter) {
        this.painter = painter;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        MAIN_HANDLER.postAtTime(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        MAIN_HANDLER.removeCallbacks(what);
    }
}
