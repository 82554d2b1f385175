package definitions

import injectparams.DefinitionParameters
import kotlin.reflect.KClass
import qualifiers.ScopeQualifier
import scopes.ScopeInstance

/**
 * One definition of a module (Koin's BeanDefinition): the type it gives, its optional qualifier,
 * the scope it lives in and the function that builds the instance. Two definitions are equal when
 * they give the same type under the same qualifier in the same scope.
 */
class Definition(
  @JvmField val scopeQualifier: ScopeQualifier,
  @JvmField val primaryType: KClass<*>,
  @JvmField val qualifier: ScopeQualifier?,
  @JvmField val factory: (ScopeInstance, DefinitionParameters) -> Any?,
  @JvmField val kind: DefinitionKind,
) {
  override fun equals(other: Any?): Boolean =
    other is Definition && primaryType == other.primaryType && qualifier == other.qualifier && scopeQualifier == other.scopeQualifier

  override fun hashCode(): Int = 31 * (31 * (qualifier?.hashCode() ?: 0) + primaryType.hashCode()) + scopeQualifier.hashCode()

  override fun toString(): String =
    "[$kind:'${primaryType.java.name}'" + (if (qualifier != null) ",qualifier:$qualifier" else "") + "]"

  companion object {
    /** The key under which a factory is indexed for a type, a qualifier and a scope. */
    @JvmStatic
    fun indexKey(clazz: KClass<*>, qualifier: ScopeQualifier?, scopeQualifier: ScopeQualifier): String =
      clazz.java.name + ":" + (qualifier?.value ?: "") + ":" + scopeQualifier.value
  }
}
