// Stands in for kotlin-stdlib's SuspendLambda under its renamed name (the base of the compiler's
// suspend lambdas), over the real one.
package fp;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class h_2 extends SuspendLambda {
    public h_2(final int arity, final Continuation completion) {
        super(arity, completion);
    }
}
