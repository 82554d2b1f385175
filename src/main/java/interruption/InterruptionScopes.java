/*
 * Shares one coroutine scope on the default dispatcher whose supervisor job keeps a failing child
 * from cancelling its siblings.
 */
package interruption;

public abstract class InterruptionScopes {
    public static final kotlinx.coroutines.CoroutineScope SCOPE = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null).plus(kotlinx.coroutines.Dispatchers.getDefault()));
}
