package com.ironsource.mediationsdk.adunit.adapter.utility

/** Stands in for ironSource's ad info (an SDK not served): what an ad event carries. */
class AdInfo
