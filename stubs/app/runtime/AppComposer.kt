// The Compose stand-in's composer (GUIDE decision 2) under the renamed name app.runtime.AppComposer
// (the ComposerImpl, whose members carry their readable names on g1.s_2).
package app.runtime

typealias AppComposer = g1.s_2
