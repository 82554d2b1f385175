// Stands in for an ad SDK's source params under the renamed name tt.d_2.
package tt

class d_2
