package guavastandin

/**
 * Stands in for Guava's ImmutableList while com.google.guava:guava is not on the compile class path.
 * It can't take Guava's own name: Robolectric puts the real Guava on the test class path, and a
 * class of that name here would shadow it. Once pom.xml has guava, delete this folder and point
 * ViewHolderState's import back at com.google.common.collect.ImmutableList.
 */
class ImmutableList<E> private constructor(private val elements: List<E>) : List<E> by elements {
  override fun equals(other: Any?): Boolean = elements == other

  override fun hashCode(): Int = elements.hashCode()

  override fun toString(): String = elements.toString()

  companion object {
    @JvmStatic
    fun <E> of(): ImmutableList<E> = ImmutableList(emptyList())

    @JvmStatic
    fun <E> of(element: E): ImmutableList<E> = ImmutableList(listOf(element))

    @JvmStatic
    fun <E> copyOf(elements: Collection<E>): ImmutableList<E> = ImmutableList(ArrayList(elements))
  }
}
