// Stand-in for androidx.appcompat.app.ActionBar (AndroidX AppCompat, an AAR that no reachable
// registry serves): hands each call on to the platform action bar of the activity.
package androidx.appcompat.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public boolean isShowing() {
        return bar.isShowing();
    }

    public void show() {
        bar.show();
    }

    public void hide() {
        bar.hide();
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
