// Stands in for the Appodeal SDK's renamed HTTP request content type (not served).
package com.appodeal.ads.network.httpclients;

public interface RequestContent {
}
