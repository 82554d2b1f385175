package guavastandin

/**
 * Stands in for Guava's Iterables while com.google.guava:guava is not on the compile class path.
 * It can't take Guava's own name: Robolectric puts the real Guava on the test class path, and a
 * class of that name here would shadow it. Once pom.xml has guava, delete this folder and point
 * ViewHolderState's import back at com.google.common.collect.Iterables.
 */
object Iterables {
  @JvmStatic
  fun <T> getFirst(iterable: Iterable<T>, defaultValue: T?): T? {
    val iterator = iterable.iterator()
    return if (iterator.hasNext()) iterator.next() else defaultValue
  }

  @JvmStatic
  fun <T> getLast(iterable: Iterable<T>): T = iterable.last()
}
