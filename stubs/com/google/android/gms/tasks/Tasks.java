// Stand-in for com.google.android.gms.tasks.Tasks (Google Play services Tasks API): makes tasks that
// are already complete. Only the members that the app calls.
package com.google.android.gms.tasks;

public final class Tasks {

    private Tasks() {
    }

    /** A task that has already failed with the given exception. */
    public static <TResult> Task<TResult> forException(Exception exception) {
        return new FailedTask<>(exception);
    }

    private static final class FailedTask<TResult> extends Task<TResult> {
        private final Exception exception;

        FailedTask(Exception exception) {
            this.exception = exception;
        }

        @Override
        public boolean isSuccessful() { return false; }

        @Override
        public TResult getResult() { throw new IllegalStateException(exception); }

        @Override
        public Exception getException() { return exception; }

        @Override
        public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
            listener.onComplete(this);
            return this;
        }

        @Override
        public Task<TResult> addOnFailureListener(OnFailureListener listener) {
            listener.onFailure(exception);
            return this;
        }
    }

    /** A task that has already completed successfully with the given result. */
    public static <TResult> Task<TResult> forResult(TResult result) {
        return new SuccessfulTask<>(result);
    }

    /**
     * A task that has completed with a result. Its outcome is known, so a complete listener is
     * called at once on the thread that adds it, and a failure listener never.
     */
    private static final class SuccessfulTask<TResult> extends Task<TResult> {
        private final TResult result;

        SuccessfulTask(TResult result) {
            this.result = result;
        }

        @Override
        public boolean isSuccessful() {
            return true;
        }

        @Override
        public TResult getResult() {
            return result;
        }

        @Override
        public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
            listener.onComplete(this);
            return this;
        }

        @Override
        public Task<TResult> addOnFailureListener(OnFailureListener listener) {
            return this;
        }
    }
}
