// Stands in for the Compose runtime's ComposableLambdaImpl under its renamed name (key, block,
// tracked): the same composable lambda as `androidx.compose.runtime.internal.ComposableLambda`.
package lambdas

import androidx.compose.runtime.internal.ComposableLambda

class KeyedLambda(key: Int, block: Any, tracked: Boolean) : ComposableLambda(key, tracked, block)
