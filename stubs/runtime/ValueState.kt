// Compose runtime's State under the readable compiled-form name that the Java lambdas use
// (runtime.ValueState: getValue); the stand-in's State is one.
package runtime

interface ValueState<out T> {
    val value: T
}
