// androidx.savedstate's SavedStateRegistryOwner under its renamed name: what a view tree's saved
// state owner tag holds.
package savedstate

interface SavedStateRegistryOwner
