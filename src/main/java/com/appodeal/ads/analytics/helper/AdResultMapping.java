/*
 * Builds the table once, at class load. It maps each LoadingResult constant's ordinal to a fixed
 * case number from 1 to 10, so these switches do not depend on the enum's declaration order.
 */
package com.appodeal.ads.analytics.helper;

import com.appodeal.ads.LoadingResult;

// Ordinal lookup table used by switches over LoadingResult.
public abstract class AdResultMapping
{

    public static final int[] $SwitchMap$com$appodeal$ads$LoadingResult;
    static
    {
	// Sized from values(), so every constant has a slot. A constant not listed below keeps 0,
	// which matches no case.
	int[] table = new int[LoadingResult.values().length];
	// Each entry catches NoSuchFieldError on its own. If a constant is absent at runtime, for
	// example NoFill, only its slot stays 0, and Successful still maps to 1 and TimeOutReached to
	// 3.
	try {
	    table[LoadingResult.Successful.ordinal()] = 1;
	} catch (NoSuchFieldError e) {}
	try {
	    table[LoadingResult.NoFill.ordinal()] = 2;
	} catch (NoSuchFieldError e) {}
	try {
	    table[LoadingResult.TimeOutReached.ordinal()] = 3;
	} catch (NoSuchFieldError e) {}
	try {
	    table[LoadingResult.Exception.ordinal()] = 4;
	} catch (NoSuchFieldError e) {}
	try {
	    table[LoadingResult.UndefinedAdapter.ordinal()] = 5;
	} catch (NoSuchFieldError e) {}
	try {
	    table[LoadingResult.IncorrectAdunit.ordinal()] = 6;
	} catch (NoSuchFieldError e) {}
	try {
	    table[LoadingResult.InvalidAssets.ordinal()] = 7;
	} catch (NoSuchFieldError e) {}
	try {
	    table[LoadingResult.Unrecognized.ordinal()] = 8;
	} catch (NoSuchFieldError e) {}
	try {
	    table[LoadingResult.Canceled.ordinal()] = 9;
	} catch (NoSuchFieldError e) {}
	try {
	    table[LoadingResult.IncorrectCreative.ordinal()] = 10;
	} catch (NoSuchFieldError e) {}
	$SwitchMap$com$appodeal$ads$LoadingResult = table;
    }

}
