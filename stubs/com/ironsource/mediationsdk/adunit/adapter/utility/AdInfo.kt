package com.ironsource.mediationsdk.adunit.adapter.utility

/** Stands in for ironSource's ad info (an SDK not served): the ad unit that an event concerns. */
class AdInfo(val adUnit: String)
