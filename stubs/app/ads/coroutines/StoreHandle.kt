// A renamed library store owner (app.ads.coroutines.StoreHandle), which DeferredFactory kind 2
// unwraps from its producer.
package app.ads.coroutines

class StoreHandle
