/*
 * Holds one p_2, made when the class loads by um.a_2.S from ApdAdapterFactory with argument 9.
 */
package com.appodeal.ads.bidon;

import com.appodeal.ads.adapters.iab.utils.ApdAdapterFactory;

import app.util.types.p_2;

public abstract class BidonLazyHolder
{

    public static final p_2 instance;
    static
    {
	instance = um.a_2.S(new ApdAdapterFactory(9));
    }

}
