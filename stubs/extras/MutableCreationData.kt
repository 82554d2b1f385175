package extras

/**
 * Stands in for androidx's MutableCreationExtras: a copy of initial's values that can be changed.
 */
class MutableCreationData(initial: CreationData) : CreationData() {
  init {
    values.putAll(initial.values)
  }
}
