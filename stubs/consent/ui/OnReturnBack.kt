// The consent screen's return-back event under the renamed name consent.ui.OnReturnBack.
package consent.ui

class OnReturnBack(@JvmField val nav: app.filter.Navigator) : NavigationEvent
