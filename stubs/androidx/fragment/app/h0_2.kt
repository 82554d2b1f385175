// kotlin's NoWhenBranchMatchedException under the renamed name androidx.fragment.app.h0_2 (the
// argument is the compiled constructor's marker).
package androidx.fragment.app

class h0_2(marker: Int) : RuntimeException()
