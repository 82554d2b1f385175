package app.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** A view model that holds the one state that its screen shows, starting at [initial]. */
abstract class StateViewModel<T>(initial: T) : ViewModel() {
    val stateHolder = MutableStateFlow(initial)
}
