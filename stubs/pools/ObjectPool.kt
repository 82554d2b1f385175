// Stands in for a renamed library's object pool (pools.ObjectPool) of a given capacity.
package pools

class ObjectPool(@JvmField val capacity: Int)
