/*
 * Holds one shared ProvidedValue, created once at class load from a CaseDispatcher constructed
 * with argument 26.
 */
package app.dispose;

import app.dispatch2.CaseDispatcher;

import runtime.ProvidedValue;

public abstract class SpecHolder {
    public static final ProvidedValue DEFAULT_SPEC;

    static {
        CaseDispatcher caseDispatcher = new CaseDispatcher(26);
        DEFAULT_SPEC = new ProvidedValue(caseDispatcher);
    }
}
