package app.paging.flow

import kotlinx.coroutines.channels.SendChannel

/** Stands in for paging's producer scope (renamed library internal): the channel that a paging flow sends to. */
class SendScope(@JvmField val channel: SendChannel<Any?>)
