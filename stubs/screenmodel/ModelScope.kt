// Voyager's screenModelScope under the renamed name screenmodel.modelScopeOf: the model's scope.
package screenmodel

import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.CoroutineScope

fun modelScopeOf(model: ScreenModel): CoroutineScope = model.screenModelScope
