package viewmodel

/*
 * Stands in for androidx's view-model helpers.
 */

import state.StateRegistry

object ViewModelSupport {
  /** The creation-data key of the view model's key. */
  @JvmField val VIEW_MODEL_KEY: Any = "androidx.lifecycle.ViewModelProvider.DefaultKey"

  /** Keeps the saved-state registry and lifecycle with the view model. */
  @JvmStatic
  fun attachHandle(viewModel: StoredViewModel, registry: StateRegistry, lifecycle: Any) {
    viewModel.tags["registry"] = registry
    viewModel.tags["lifecycle"] = lifecycle
  }
}
