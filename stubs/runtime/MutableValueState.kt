// Compose runtime's MutableState under the readable compiled-form name that the Java lambdas use
// (runtime.MutableValueState: getValue / setValue); the stand-in's MutableState is one.
package runtime

interface MutableValueState<T> : ValueState<T> {
    override var value: T
}
