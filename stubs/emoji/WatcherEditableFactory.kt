// Stands in for emoji2's EmojiEditableFactory under its renamed name: the shared factory that
// c_2 (tag 23) installs once; it makes plain editables.
package emoji

import android.text.Editable

class WatcherEditableFactory : Editable.Factory() {
    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        @Volatile
        var instance: WatcherEditableFactory? = null

        @JvmField
        var watcherClass: Class<*>? = null
    }
}
