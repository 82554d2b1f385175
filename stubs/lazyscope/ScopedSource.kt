// kotlin-reflect's lazy annotations of a declaration under the renamed name lazyscope.ScopedSource:
// the declaration's source read in its lazy scope.
package lazyscope

import sources.DeclarationSource

class ScopedSource(@JvmField val scope: LazyScope, @JvmField val source: DeclarationSource)
