// Stands in for an ad SDK's renamed context wrapper (not served): holds the context it is built on.
package ad.measurement

import android.content.Context

class AdContextWrapper(val context: Context)
