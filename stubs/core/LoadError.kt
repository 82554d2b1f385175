// The waterfall loader's name for BidMachine's renamed ad error, common.AdError (the result
// handler's name): one thing under two names.
package core

typealias LoadError = common.AdError
