/*
 * Abstract Throwable base for the failure singletons, so each can be thrown or passed on as a
 * cause.
 */
package app.links;

import java.io.Serializable;

public abstract class VpnFailure extends Throwable implements Serializable {
}
