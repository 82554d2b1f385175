// Compose UI's PathBuilder under the renamed name vectorpath.PathSteps: the same stand-in as bl.d_2.
package vectorpath

typealias PathSteps = bl.d_2
