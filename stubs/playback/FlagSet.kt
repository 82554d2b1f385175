// Stands in for Media3's FlagSet under its renamed name: flags is the set, get(index) its
// index-th flag.
package playback

import android.util.SparseBooleanArray

class FlagSet(val flags: SparseBooleanArray) {
    fun get(index: Int): Int = flags.keyAt(index)
}
