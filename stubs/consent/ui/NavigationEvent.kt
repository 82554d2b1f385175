// The consent screen's navigation events under the renamed name consent.ui.NavigationEvent.
package consent.ui

sealed interface NavigationEvent
