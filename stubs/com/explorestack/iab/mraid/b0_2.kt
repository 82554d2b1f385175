package com.explorestack.iab.mraid

/**
 * Stands in for the IAB MRAID controller (renamed).
 */
class b0_2
