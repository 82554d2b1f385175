// Stands in for an ad SDK's network client under the renamed name fo.c_2.
package fo

class c_2
