/*
 * Marks full-screen ad requests as interstitial; it only forwards its parameters to the
 * full-screen request base class.
 */
package ads.bidmachine3;

import io.bidmachine.FullScreenAdRequest;
import io.bidmachine.FullScreenAdRequestParameters;

public final class InterstitialRequest extends FullScreenAdRequest {

    public InterstitialRequest(FullScreenAdRequestParameters fullScreenAdRequestParameters) {
        super(fullScreenAdRequestParameters);
    }

}
