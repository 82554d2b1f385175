// Stands in for the Vungle SDK's error (not served): a code and its message; each kind of failure
// is a subclass.
package com.vungle.ads

open class VungleError(val code: Int, val errorMessage: String) : Exception(errorMessage)
