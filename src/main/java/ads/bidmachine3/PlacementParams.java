/*
 * Full-screen request parameters that accept only non-rewarded interstitial placements: either an
 * interstitial display placement or any video placement.
 */
package ads.bidmachine3;

import com.explorestack.protobuf.adcom.Placement;

import io.bidmachine.AdContentType;
import io.bidmachine.AdPlacementConfig;
import io.bidmachine.FullScreenAdRequestParameters;

public final class PlacementParams extends FullScreenAdRequestParameters {

    public PlacementParams(AdPlacementConfig adPlacementConfig, AdContentType adContentType) { super(adPlacementConfig, adContentType); }

    @Override
    public final boolean isPlacementObjectValid(Placement placementObject) {
        // The getters return the shared default instance when a sub-message is unset, so a
        // reference comparison tells set from unset. For example, reward false with a video set
        // gives true, while reward true gives false whatever else is set.
        return !placementObject.getReward()
                && ((placementObject.getDisplay() != Placement.DisplayPlacement.getDefaultInstance()
                    && placementObject.getDisplay().getInstl())
                    || placementObject.getVideo() != Placement.VideoPlacement.getDefaultInstance());

    }

}
