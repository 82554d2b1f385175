// The consent screen's event handler under the renamed name consent.ui.NavigationHandler: the
// receiver of its bound onEvent reference (ReferenceAdapter kind 6 acts on the event itself).
package consent.ui

class NavigationHandler
