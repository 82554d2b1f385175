package sm

/** Stands in for BidMachine's renamed unified ad callback (an SDK not served). */
interface d_2
