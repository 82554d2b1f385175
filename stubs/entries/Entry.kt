// Stands in for a renamed library map entry whose value is read.
package entries

class Entry(val key: Any?, val value: Any?)
