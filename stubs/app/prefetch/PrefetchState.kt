package app.prefetch

/** Stands in for Compose's lazy-layout prefetch state (renamed library internal). */
class PrefetchState
