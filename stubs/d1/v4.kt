// A renamed Material3 value d1.v4 that a compiled lambda's constructor takes and does not keep.
package d1

class v4
