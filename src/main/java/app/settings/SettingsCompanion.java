package app.settings;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import app.router.BidRouter;

import java.util.concurrent.CopyOnWriteArrayList;

/** The output surface that every router's session draws to (EventDispatcher kind 19 swaps it). */
public final class SettingsCompanion {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public final CopyOnWriteArrayList<BidRouter> listeners = new CopyOnWriteArrayList<>();
}
