// Compose's MutableState under the readable compiled-form name runtime.MutableValueState, a type that
// Java code can name (getValue, setValue).
package runtime

interface MutableValueState : ValueState, androidx.compose.runtime.MutableState<Any?>
