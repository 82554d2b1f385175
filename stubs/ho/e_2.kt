package ho

/** Stands in for BidMachine's renamed unified banner ad of a network (an SDK not served). */
interface e_2
