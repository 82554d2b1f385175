package sm

/** Stands in for BidMachine's renamed ad object base (an SDK not served): what a view ad makes. */
open class a_2
