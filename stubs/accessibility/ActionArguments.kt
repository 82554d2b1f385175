// Stand-in for androidx.core's AccessibilityViewCommand.CommandArguments under its renamed name
// (androidx.core is not served): the arguments of an accessibility action.
package accessibility

class ActionArguments
