package ads.show

/** The ad load states under the names that the compiled predicates read (AppItem variant 21). */
typealias ShowState = AdState

/** The state a failed load ends in. */
typealias ShowStateFallback = ErrorState
