// kotlin-reflect's SourceElement, which the build names descriptors.SourceElement, under this
// package's name too.
package sourcefiles

typealias SourceElement = descriptors.SourceElement
