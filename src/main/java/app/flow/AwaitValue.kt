package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** Waits for the flow's first value and returns it. */
suspend fun <T> Flow<T>.awaitValue(): T = first()
