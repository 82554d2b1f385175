// The waterfall loader's name for BidMachine's renamed tagged logger, common.Logger: one thing under
// two names.
package core

typealias TaggedLogger = common.Logger
