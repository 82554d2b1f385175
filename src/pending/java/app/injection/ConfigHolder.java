package app.injection;

import app.dispatch2.CaseDispatcher;
import app.modules.ModuleBuilder;

public abstract class ConfigHolder {

    public static final ModuleBuilder config;

    static {
        // Case 14 of the dispatcher fills the builder once, when the class loads.
        CaseDispatcher dispatcher = new CaseDispatcher(14);
        ModuleBuilder builder = new ModuleBuilder();
        dispatcher.invoke(builder);
        config = builder;
    }
}
