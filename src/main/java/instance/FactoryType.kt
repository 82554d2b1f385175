package instance

/**
 * The kind of object that makes a definition's instances (Koin's InstanceFactory).
 */
abstract class FactoryType
