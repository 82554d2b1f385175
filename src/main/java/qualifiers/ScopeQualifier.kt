package qualifiers

/**
 * Names a definition or a scope (Koin's Qualifier).
 */
interface ScopeQualifier {
  val value: String
}
