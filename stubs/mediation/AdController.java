// Stands in for BidMachine's renamed mediation ad controller (not served): what a network's ad does
// for the SDK, load, show, cancel and dispose, and the local extras of the ad that it holds.
package mediation;

import io.bidmachine.ContextProvider;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.RendererConfiguration;

import java.util.Map;

public abstract class AdController {
    public abstract Map getLocalExtras();

    public abstract void loadAd(ContextProvider contextProvider, AdCallback adCallback, AdRequest adRequest, AdData adData, NetworkAdUnit networkAdUnit);

    public abstract void dispose();

    public abstract void cancel();

    public abstract void showAd(ContextProvider contextProvider, AdShowListener adShowListener, RendererConfiguration rendererConfiguration);
}
