// Stands in for an ad SDK's source params under the renamed name st.d0_2.
package st

class d0_2 : i0_2
