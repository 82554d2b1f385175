// Stands in for an ad-measurement SDK's renamed app-state monitor and foreground listener (not
// served): told when the app comes to the foreground or leaves it.
package ad.measurement;

public abstract class AppStateMonitor implements ForegroundListener {
    public abstract boolean isAnyViewFocused();
}
