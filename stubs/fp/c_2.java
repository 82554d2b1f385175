// Stands in for kotlin-stdlib's ContinuationImpl under its renamed name (the base of the compiler's
// continuation frames), over the real one.
package fp;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class c_2 extends ContinuationImpl {
    public c_2(final Continuation completion) {
        super(completion);
    }
}
