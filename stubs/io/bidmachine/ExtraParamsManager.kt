// Stands in for BidMachine's ExtraParamsManager (not served): the private extra params that an app
// sets for the SDK's requests, as a Struct; this app sets none, so there is none.
package io.bidmachine

import android.content.Context
import com.explorestack.protobuf.Struct

class ExtraParamsManager private constructor() {
    fun getPrivateStruct(context: Context): Struct? = null

    companion object {
        private val instance = ExtraParamsManager()

        @JvmStatic
        fun get(): ExtraParamsManager = instance
    }
}
