// Stands in for BidMachine's renamed tagged logger (not served; the waterfall loader names it
// core.TaggedLogger): the tag that its lines go to Android's log under.
package common

class Logger(@JvmField val tag: String)
