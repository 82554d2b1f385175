// Stands in for a lazy layout's item state under the readable compiled-form name lazylist.LazyItemState,
// which app/proxy/ui/ActionLambda kind 3 makes from a stored function: it holds that function.
package lazylist

class LazyItemState(@JvmField val block: Function1<*, *>)
