// Stands in for an ad-measurement SDK's renamed background task (not served): execute computes the
// result with doInBackground and hands it to onPostExecute, on the calling thread.
package ad.measurement;

import tracking.PayloadHolder;

public abstract class BaseTask {
    public final PayloadHolder holder;
    public String lastHierarchy;

    public BaseTask(final PayloadHolder holder) {
        this.holder = holder;
    }

    public abstract Object doInBackground(Object[] args);

    public abstract void onPostExecute(Object result);

    public void applyViewHierarchy(final String hierarchy) {
        lastHierarchy = hierarchy;
    }

    public final void execute(final Object... args) {
        onPostExecute(doInBackground(args));
    }
}
