package definitions

/**
 * How a definition's instances are made (Koin's Kind).
 */
enum class DefinitionKind {
  Singleton,
}
