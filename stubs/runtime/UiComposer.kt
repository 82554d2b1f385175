// The Compose stand-in's composer (GUIDE decision 2) under the renamed name runtime.UiComposer (the
// ComposerImpl, whose members carry their readable names on g1.s_2).
package runtime

typealias UiComposer = g1.s_2
