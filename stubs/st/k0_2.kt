// Stands in for an ad SDK's source info view under the renamed name st.k0_2.
package st

interface k0_2
