// Thin names (GUIDE decision 10): Koin's `named` and `StringQualifier`, the container's
// qualifiers.NamedQualifier.
package org.koin.core.qualifier

import qualifiers.NamedQualifier

typealias StringQualifier = NamedQualifier

fun named(name: String): NamedQualifier = NamedQualifier(name)
