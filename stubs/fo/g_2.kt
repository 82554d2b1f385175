// Stands in for an ad SDK's tracking client under the renamed name fo.g_2.
package fo

class g_2
