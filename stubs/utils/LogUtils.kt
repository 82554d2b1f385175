// The waterfall loader's name for BidMachine's renamed log helper, core.TaskRunner: one thing under
// two names.
package utils

typealias LogUtils = core.TaskRunner
