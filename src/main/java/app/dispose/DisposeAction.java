/*
 * Releases one target object in one of eleven ways, picked by the integer kind fixed at
 * construction, so a single DisposableHandle type can tear down launchers, reference and slot
 * holders, flags, pausables, text selections, callbacks, dialogs, overlays, snapshot-held
 * resources and listener registries. The target must be the type its kind casts to; a mismatch
 * shows up as a ClassCastException only when dispose runs, not when the action is built.
 */
package app.dispose;

import android.view.ActionMode;

import anim.ListenerRegistry;

import app.worker.DialogHolder;
import app.worker.OverlayView;

import cancellation.Cancellable;

import control.Pausable;

import effects.FlagHolder;
import effects.RefHolder;
import effects.SlotHolder;

import launcher.ActivityLauncher;

import platform.CallbackHolder;

import resources.ResourceHandle;
import resources.ResourceOwner;

import runtime.DisposableHandle;
import runtime.SnapshotState;

import selection.SelectionState;

import subscriptions.Subscription;

import textselection.SelectionHolder;

import windows.WindowManagerHelper;

public final class DisposeAction implements DisposableHandle {
    public final int kind;
    public final Object target;

    /**
     * Arguments arrive as target then kind; kind is not checked, so any value outside 0 to 9
     * selects the default registry release.
     */
    public DisposeAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void dispose() {
        ActionMode actionMode;
        switch (this.kind) {
            case 0:
                LauncherHolder launcherHolder = (LauncherHolder) this.target;
                ActivityLauncher activityLauncher = launcherHolder.launcher;
                // Disposing before the launcher is assigned throws rather than passing silently,
                // the same check ResultCallback makes before launching.
                if (activityLauncher == null) {
                    throw new IllegalStateException("Launcher has not been initialized");
                }
                activityLauncher.unregister();
                return;
            case 1:
                ((RefHolder) this.target).value = null;
                return;
            case 2:
                SlotHolder slotHolder = (SlotHolder) this.target;
                Subscription subscription = slotHolder.subscription;
                if (subscription != null) {
                    subscription.active = false;
                }
                // The slot is cleared whether or not a subscription was present, so disposing
                // twice only repeats a null write.
                slotHolder.subscription = null;
                return;
            case 3:
                ((FlagHolder) this.target).flag = true;
                return;
            case 4:
                ((Pausable) this.target).pause();
                return;
            case 5:
                SelectionHolder selectionHolder = (SelectionHolder) this.target;
                SelectionState selectionState = selectionHolder.selection;
                Cancellable cancellable = selectionState.cancellable;
                // A pending cancellable is cancelled before the selection is reset; the action
                // mode is then finished and the holder's reference dropped, so a repeated dispose
                // skips finish.
                if (cancellable != null) {
                    cancellable.cancel();
                }
                selectionState.reset();
                actionMode = selectionHolder.actionMode;
                if (actionMode != null) {
                    actionMode.finish();
                }
                selectionHolder.actionMode = null;
                return;
            case 6:
                ((CallbackHolder) this.target).callback.invoke();
                return;
            case 7:
                DialogHolder dialogHolder = (DialogHolder) this.target;
                dialogHolder.dismiss();
                dialogHolder.scope.cancel();
                return;
            case 8:
                OverlayView overlayView = (OverlayView) this.target;
                overlayView.hide();
                WindowManagerHelper.removeFromWindow(overlayView, null);
                // After hiding the view and detaching it through the helper, it is taken off its
                // window manager with removeViewImmediate, which on Android removes it
                // synchronously.
                overlayView.windowManager.removeViewImmediate(overlayView);
                return;
            case 9:
                ResourceOwner resourceOwner = (ResourceOwner) this.target;
                // The handle is read from snapshot state when dispose runs, not when the action
                // was built; a null handle is skipped.
                ResourceHandle resourceHandle = (ResourceHandle) ((SnapshotState) resourceOwner.resource).getValue();
                if (resourceHandle != null) {
                    resourceHandle.close();
                    return;
                }
                return;
            default:
                ((ListenerRegistry) this.target).release();
                return;
        }
    }
}
