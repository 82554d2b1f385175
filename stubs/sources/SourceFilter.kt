// kotlin-reflect's source element filter under the renamed name sources.SourceFilter.
package sources

import sourcefiles.SourceElement

fun interface SourceFilter {
    fun accept(element: SourceElement): Boolean
}
