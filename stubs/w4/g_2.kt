// Stands in for androidx DataStore under its renamed name w4.g_2 (w4 = androidx.datastore.core);
// the stand-in itself is androidx.datastore.core.DataStore.
package w4

typealias g_2<T> = androidx.datastore.core.DataStore<T>
