// Stands in for an ad SDK's source params view under the renamed name st.i0_2.
package st

interface i0_2
