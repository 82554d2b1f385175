// Stand-in for the Appodeal SDK's debug request under its renamed name (not served): its ad
// controller.
package debug

class DebugRequest(@JvmField val controller: Any)
