// Stands in for an ad SDK's renamed prioritised request and its completion callback (not served).
package ad.measurement;

public class TaskRequest {
    public final int priority;

    public TaskRequest(final int priority) {
        this.priority = priority;
    }
}
