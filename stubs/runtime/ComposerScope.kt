// The Compose stand-in's Composer under the renamed name runtime.ComposerScope.
package runtime

typealias ComposerScope = g1.o_2
