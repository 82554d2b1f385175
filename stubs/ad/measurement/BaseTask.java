// Stands in for an ad-measurement SDK's renamed background task (not served): the payload holder,
// the background and post-execute steps, and the last view hierarchy applied.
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
}
