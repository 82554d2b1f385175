// Material 3's SnackbarData under the renamed name app.state.PendingDismissal.
package app.state

typealias PendingDismissal = androidx.compose.material3.SnackbarData
