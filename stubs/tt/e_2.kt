// Stands in for an ad SDK's source info under the renamed name tt.e_2.
package tt

class e_2
