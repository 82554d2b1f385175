package annotations

/**
 * Stands in for kotlin-reflect's base of reflected Java types, which `ClassType` extends.
 */
abstract class LoadStates
