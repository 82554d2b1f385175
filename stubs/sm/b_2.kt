package sm

/** Stands in for BidMachine's renamed ad process parameters (an SDK not served). */
interface b_2
