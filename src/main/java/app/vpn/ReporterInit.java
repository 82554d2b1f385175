package app.vpn;

import app.callbacks.FactoryFunction;

public abstract class ReporterInit {
    public static final int DEFAULT_STATE;

    static {
        // The static block runs once, when the class is first initialized.
        DEFAULT_STATE = 0;
        // The created value is not kept.
        um.a_2.S(new FactoryFunction(14));
    }
}
