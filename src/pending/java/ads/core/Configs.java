package ads.core;

import app.compose.util.ComposeLambdaHolder;
import app.injection.ModuleLambdas;

public abstract class Configs {
    public static final ComposeLambdaHolder defaultConfig = new ComposeLambdaHolder(-182843201, new ModuleLambdas((byte) 0, 18), false);
    static {
        // This instance is built only for its constructor's effect and is not kept.
        new ComposeLambdaHolder(-1898364821, new ModuleLambdas((byte) 0, 19), false);
    }
}
