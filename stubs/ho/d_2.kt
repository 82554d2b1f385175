package ho

/** Stands in for BidMachine's renamed unified ad request parameters (an SDK not served). */
interface d_2
