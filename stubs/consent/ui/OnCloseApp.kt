// The consent screen's close-app event under the renamed name consent.ui.OnCloseApp.
package consent.ui

class OnCloseApp(@JvmField val activity: android.app.Activity) : NavigationEvent
