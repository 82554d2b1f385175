/*
 * Holds one p_2, made when the class loads by um.a_2.S from ApdAdapterFactory with argument 12.
 */
package com.appodeal.ads.context;

import com.appodeal.ads.adapters.iab.utils.ApdAdapterFactory;

import app.util.types.p_2;

public abstract class ContextStateHolder
{

    public static final p_2 instance;
    static
    {
	instance = um.a_2.S(new ApdAdapterFactory(12));
    }

}
