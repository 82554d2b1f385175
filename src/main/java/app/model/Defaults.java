/*
 * Holds one shared KeyedLambda wrapping DefaultBlocks.content, with a fixed integer key and false
 * flag.
 */
package app.model;

import lambdas.KeyedLambda;

public abstract class Defaults {

    public static final KeyedLambda config = new KeyedLambda(1525850468, DefaultBlocks.content, false);
}
