// A navigator's back step under the renamed name that app/dispatch/BackCallbackAdapter (kind 2)
// calls. A plain type with that member.
package app.navigation

interface BackNavigator {
    fun navigateBack()
}
