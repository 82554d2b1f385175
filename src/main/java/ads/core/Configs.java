/*
 * Holds two shared Compose lambda holders that are created once when the class is initialized.
 * Each wraps a ModuleLambdas with its own index, 18 or 19.
 */
package ads.core;

import app.compose.util.ComposeLambdaHolder;
import app.injection.ModuleLambdas;

public abstract class Configs {
    /**
     * The index 18 passed to ModuleLambdas keeps this holder's lambda separate from the one in
     * licenseAgreementRow, which uses 19.
     */
    public static final ComposeLambdaHolder defaultConfig = new ComposeLambdaHolder(-182843201, new ModuleLambdas((byte) 0, 18), false);
    public static final ComposeLambdaHolder licenseAgreementRow;
    static {
        // The license agreement row's label (DebugPrefsScreen).
        licenseAgreementRow = new ComposeLambdaHolder(-1898364821, new ModuleLambdas((byte) 0, 19), false);
    }
}
