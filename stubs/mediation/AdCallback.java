// Stands in for BidMachine's renamed mediation ad callback (not served): an ad's load failure and
// show events.
package mediation;

import common.AdError;

public interface AdCallback {
    void onAdClicked();

    void onAdShowFailed(AdError adError);

    void onAdShown();

    void onAdLoadFailed(AdError adError);
}
