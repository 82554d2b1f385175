package viewmodel

/*
 * Stands in for androidx's SavedStateViewModelFactory: its lifecycle and saved-state registry.
 */

import state.StateRegistry

open class SavedStateCreator(@JvmField val lifecycle: Any?, @JvmField val registry: StateRegistry?) : ViewModelCreator
