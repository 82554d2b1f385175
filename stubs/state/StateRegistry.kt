package state

/**
 * Stands in for androidx's SavedStateRegistry.
 */
class StateRegistry
