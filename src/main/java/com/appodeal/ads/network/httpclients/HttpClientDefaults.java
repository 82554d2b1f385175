/*
 * Three static p_2 values, made when the class loads by um.a_2.S from ApdAdapterFactory with
 * arguments 20, 21 and 22, in that order.
 */
package com.appodeal.ads.network.httpclients;

import com.appodeal.ads.adapters.iab.utils.ApdAdapterFactory;

import app.util.types.p_2;

public abstract class HttpClientDefaults
{

    public static final p_2 instanceA;
    public static final p_2 instanceB;
    public static final p_2 instanceC;
    static
    {
	instanceA = um.a_2.S(new ApdAdapterFactory(20));
	instanceB = um.a_2.S(new ApdAdapterFactory(21));
	instanceC = um.a_2.S(new ApdAdapterFactory(22));
    }

}
