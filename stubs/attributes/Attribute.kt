// Stands in for a renamed library attribute list node: a name, its value and the next attribute.
package attributes

class Attribute(val name: String, val value: Any?, val next: Any?)
