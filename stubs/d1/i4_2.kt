// Material3's SnackbarHostState under its renamed name d1.i4_2.
package d1

typealias i4_2 = androidx.compose.material3.SnackbarHostState
