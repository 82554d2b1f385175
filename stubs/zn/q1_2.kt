// Stands in for an ad SDK's element side (the edge that an element is anchored by) under the renamed name zn.q1_2.
package zn

enum class q1_2 { Top, Bottom, Left, Right }
