/*
 * A breadcrumb whose shape depends on which constructor made it. Kind 0 has key "Navigation" and a
 * State/Screen map. Kind 1 has key "Network API" and a map with Request and an optional Ad type.
 */
package com.appodeal.ads.analytics.breadcrumbs;

import ap.g_2;

import com.appodeal.ads.modules.common.internal.adtype.AdType;

import java.util.Map;

import kotlin.Pair;

import zo.y_2;

public final class Breadcrumb implements BreadcrumbEntry
{

    /**
     * Only ever 0 or 1, set by the constructor. Every value other than 0 takes the "Network API"
     * branch.
     */
    public final int kind;
    public final String title;
    /**
     * A String for kind 0, and an AdType, possibly null, for kind 1. The cast below relies on
     * this.
     */
    public final Object payload;


    public Breadcrumb(String title, String payload)
    {
	this.kind = 0;
	this.title = title;
	this.payload = payload;
    }

    public Breadcrumb(AdType adType, String title)
    {
	this.kind = 1;
	this.title = title;
	this.payload = adType;
    }

    @Override
    public final String getKey()
    {
	switch (kind)
	{
	    case 0:
		{ return "Navigation"; }
	    default:
		{ return "Network API"; }
	}

    }

    @Override
    public final Map getPayload()
    {
	switch (kind)
	{
	    case 0:
		{
		    Pair pairs[] = new Pair[2];
		    pairs[0] = new Pair("State", this.title);
		    pairs[1] = new Pair("Screen", this.payload);
		    return y_2.q(pairs);
		}
	    default:
		{
		    g_2 toMap = new g_2();
		    toMap.put("Request", this.title);
		    final AdType adType = (AdType) this.payload;
		    // With a null ad type the map holds only the Request entry.
		    if (adType != null) {
			toMap.put("Ad type", adType.getDisplayName());
		    }

		    return toMap.b();
		}
	}

    }

}
