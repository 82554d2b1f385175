// Stands in for an ad SDK's asset accessor under the renamed name zn.k1_2.
package zn

interface k1_2
