/*
 * Receives each ad event together with the ad state it applies to.
 */
package ads.lifecycle;

import ad.measurement.DefaultAdState;

public interface AdEventListener {
    void onAdEvent(DefaultAdState adState, AdEvent2 adEvent);
}
