// Stand-in for Google Mobile Ads' ResponseInfo (play-services-ads, not served): which mediation
// adapter filled an ad; the placeholders come from none.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final String mediationAdapterClassName;

    public ResponseInfo(String mediationAdapterClassName) { this.mediationAdapterClassName = mediationAdapterClassName; }

    public String getMediationAdapterClassName() { return mediationAdapterClassName; }
}
