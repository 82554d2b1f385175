package scopes

import app.ads.wrapper.AdWrapper
import app.ads.wrapper.ViewHolderState
import definitions.Definition
import errors.DefinitionException
import instance.DefinitionFactory
import kotlin.reflect.KClass
import qualifiers.ScopeQualifier
import resolution.ResolutionContext

/**
 * One scope of the container (Koin's Scope). A lookup takes the definition indexed for the type,
 * qualifier and this scope's qualifier, and otherwise asks the linked scopes in order.
 */
class ScopeInstance(
  @JvmField val scopeQualifier: ScopeQualifier,
  @JvmField val id: String,
  @JvmField val isRoot: Boolean,
  @JvmField val scopeArchetype: ScopeQualifier?,
  @JvmField val koin: ViewHolderState,
) {
  @JvmField var sourceValue: Any? = null
  @JvmField val linkedScopes = ArrayList<ScopeInstance>()

  /**
   * The form the container's createScope calls: bit 4 of defaults leaves isRoot at its default,
   * false.
   */
  constructor(scopeQualifier: ScopeQualifier, id: String, scopeArchetype: ScopeQualifier?, koin: ViewHolderState, defaults: Int) :
    this(scopeQualifier, id, false, scopeArchetype, koin)

  /**
   * The instance of clazz under qualifier (null for an unnamed definition). Throws when no
   * definition is found here or in a linked scope.
   */
  fun <T : Any> get(clazz: KClass<T>, qualifier: ScopeQualifier?): T {
    @Suppress("UNCHECKED_CAST")
    return find(clazz, qualifier) as T?
      ?: throw DefinitionException("No definition found for type '${clazz.java.name}'" +
        (if (qualifier != null) " and qualifier '$qualifier'" else "") + ". Check your modules configuration.")
  }

  /** The name under which the app's definition bodies call get. */
  fun <T : Any> resolve(clazz: KClass<T>, qualifier: ScopeQualifier?): T = get(clazz, qualifier)

  private fun find(clazz: KClass<*>, qualifier: ScopeQualifier?): Any? {
    val registry = koin.extra as io.sentry.g3_2
    @Suppress("UNCHECKED_CAST")
    val factories = registry.c as Map<String, DefinitionFactory>
    val factory = factories[Definition.indexKey(clazz, qualifier, scopeQualifier)]
    if (factory != null) {
      return factory.get(ResolutionContext(koin.primary as AdWrapper, this, clazz, qualifier, null))
    }
    for (scope in linkedScopes) {
      val instance = scope.find(clazz, qualifier)
      if (instance != null) {
        return instance
      }
    }
    return null
  }

  override fun toString(): String = "['$id']"
}
