// Stands in for BidMachine's renamed load states of a network (not served), which its format
// loaders are built with; nothing here reads them.
package network.bidmachine

class LoadStates
