// Stands in for AppLovin MAX's MaxNetworkResponseInfo (an SDK not served): a network's credentials.
package com.applovin.mediation;

import android.os.Bundle;

public interface MaxNetworkResponseInfo {
    Bundle getCredentials();
}
