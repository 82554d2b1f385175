/*
 * Continuation that records the value it is resumed with, marks its label and calls collector.emit
 * again. It passes null as the value and itself as the continuation, so the work that emit does
 * continues from this object.
 */
package app.screens;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UaCollectContinuation extends ContinuationImpl {
        public Object result;
        public int label;
        public final com.appodeal.ads.services.ua.d_2 collector;

        public UaCollectContinuation(com.appodeal.ads.services.ua.d_2 parent, Continuation completion) {
            super(completion);
            this.collector = parent;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            this.result = result;
            // (int)-2147483648L equals Integer.MIN_VALUE, so the OR sets only the sign bit of
            // label. The lower bits are left as they were.
            this.label |= (int)-2147483648L;
            return this.collector.emit(null, (Continuation)this);
        }
    }
