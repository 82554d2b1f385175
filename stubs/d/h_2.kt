// A renamed Compose activity-result call d.h_2: its input a and its options b.
package d

class h_2(@JvmField val a: Any?, @JvmField val b: Any?)
