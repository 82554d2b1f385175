// Okio's Path under the renamed name filepaths.FilePath: the path's bytes (its UTF-8 text).
package filepaths

import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

class FilePath(@JvmField val bytes: ByteString) {
    constructor(path: String) : this(path.encodeUtf8())
}
