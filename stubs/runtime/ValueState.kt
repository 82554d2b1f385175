// Compose's State under the readable compiled-form name runtime.ValueState, a type that Java code can name.
package runtime

interface ValueState : androidx.compose.runtime.State<Any?>
