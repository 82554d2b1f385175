// A Compose preferences library's PrefsScope (the receiver of a PrefsScreen's content), under the
// renamed name f0.PrefsScope.
package f0

object PrefsScope
