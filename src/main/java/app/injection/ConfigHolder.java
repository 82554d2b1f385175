/*
 * Creates one ModuleSpec at class load, passes it to a CaseDispatcher built with 14, then
 * publishes it as config.
 */
package app.injection;

import app.dispatch2.CaseDispatcher;
import modules.ModuleSpec;

public abstract class ConfigHolder {

    public static final ModuleSpec config;

    static {
        CaseDispatcher dispatcher = new CaseDispatcher(14);
        ModuleSpec builder = new ModuleSpec();
        dispatcher.invoke(builder);
        config = builder;
    }
}
