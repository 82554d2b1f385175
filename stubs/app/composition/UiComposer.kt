// The Compose stand-in's composer (GUIDE decision 2) under the renamed names app.composition
// UiComposer (Composer) and UiComposerImpl (ComposerImpl).
package app.composition

typealias UiComposer = app.compose.runtime.ComposeContext

typealias UiComposerImpl = g1.s_2
