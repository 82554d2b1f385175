// Stands in for a renamed library's hash map (maps.SimpleMap), built with its initial capacity.
package maps

class SimpleMap(initialCapacity: Int) : HashMap<Any?, Any?>(initialCapacity)
