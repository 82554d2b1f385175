package qualifiers

/**
 * A qualifier given by a plain name (Koin's StringQualifier).
 */
data class NamedQualifier(override val value: String) : ScopeQualifier {
  override fun toString(): String = value
}
