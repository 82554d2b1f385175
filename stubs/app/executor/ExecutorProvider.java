// WorkManager's TaskExecutor under the renamed name that app/executor/ThreadDispatchers
// implements (its callers name no member of it: a plain type).
package app.executor;

public interface ExecutorProvider {
}
