// A renamed class of the Appodeal SDK's VAST player (com.explorestack.iab.vast.activity.e_2, not
// in the first commit): d() and a() the two actions that its view's callback asks for.
package com.explorestack.iab.vast.activity

abstract class e_2 {
    abstract fun d()

    abstract fun a()
}
