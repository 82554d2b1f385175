package com.appodeal.ads.regulator.usecases

import ads6.AdInitObserver
import ads6.LoadingStepper

/**
 * The init step that `InitManagerRoutine` runs after the endpoint selection, under the renamed
 * name that it calls (the first commit lacks it): stage 1 shows the "initialization" step
 * (LoadingStepper 3); other stages the loading of configs (LoadingStepper 0).
 */
class c_2(val stage: Int, val observer: AdInitObserver) : suspend () -> Any? {
    override suspend fun invoke(): Any? = LoadingStepper(if (stage == 1) 3 else 0, observer).invoke()
}
