/*
 * Joins the general ad listener and the full-screen ad listener into one interface, so a single
 * object can be registered as both.
 */
package ads.bidmachine3;

import io.bidmachine.AdFullScreenListener;
import io.bidmachine.AdListener;

public interface AdListenerCombined extends AdListener, AdFullScreenListener {}
