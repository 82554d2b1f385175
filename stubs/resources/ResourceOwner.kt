// The owner of a closeable resource kept in a state, under the renamed name resources.ResourceOwner.
package resources

class ResourceOwner(@JvmField val resource: runtime.SnapshotState)
