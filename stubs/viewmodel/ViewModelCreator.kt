package viewmodel

/*
 * Stands in for androidx's ViewModelProvider.Factory: each form falls back to the next, and the
 * last one calls the class's no-argument constructor.
 */

import extras.CreationData
import kotlin.reflect.KClass

interface ViewModelCreator {
  fun create(modelClass: KClass<*>, extras: CreationData): StoredViewModel = create(modelClass.java, extras)

  fun create(modelClass: Class<*>, extras: CreationData): StoredViewModel = create(modelClass)

  fun create(modelClass: Class<*>): StoredViewModel = modelClass.getDeclaredConstructor().newInstance() as StoredViewModel
}
