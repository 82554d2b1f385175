// Compose's SnapshotStateList (a list that state reads observe): a plain list here.
package androidx.compose.runtime.snapshots

class SnapshotStateList<T> : ArrayList<T>()
