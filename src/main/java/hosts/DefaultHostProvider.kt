package hosts

/** The host provider over a stored list of hidden host entries, which `loaders.loadValues` reads. */
class DefaultHostProvider(@JvmField val storage: List<String>) : HostProvider
