// The Compose stand-in's ComposableLambda (o1.c_2) under the renamed name that Java compiled-form
// code (ComposableSingletons) builds it by.
package app.compose.util

class ComposeLambdaHolder(key: Int, block: Any, tracked: Boolean) : o1.c_2(key, block, tracked)
