// Stands in for an ad SDK's source info under the renamed name st.e0_2.
package st

class e0_2 : k0_2
