/*
 * Gives one shared DefaultsHolder, created when the class is initialized.
 */
package ads.settings;

import app.defaults.DefaultsHolder;

public abstract class Constants2 {
    public static final DefaultsHolder defaults = new DefaultsHolder();
}
