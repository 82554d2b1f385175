// The compiled no-argument callback of a home-screen preview that DefinitionLambda kind 7 hands
// the notification permission dialog as its OK action (the first commit lacks the class): kind 23
// does nothing when tapped, as a preview's button does.
package com.appodeal.ads.segments

class n_2(private val kind: Int) : () -> Unit {
    override fun invoke() {}
}
