// Stands in for Koin's named qualifier under its real name: the app container's NamedQualifier.
package org.koin.core.qualifier

import qualifiers.NamedQualifier
import qualifiers.ScopeQualifier

fun named(name: String): ScopeQualifier = NamedQualifier(name)
