package lifecycle

import ads.dto.DependencyFactory
import androidx.compose.runtime.e_2
import app.util.types.DeprecationMarker
import composition.TcpHeader
import lifecyclecore.EventSource

object LocalLifecycleOwnerHolder {

    // Reuses the Compose UI local when it can be looked up, else falls back to a local one.
    @JvmField
    val localLifecycleOwner: e_2 =
        runCatching {

            // Any failure to load, find or invoke the getter, or a result of another type, falls
            // through to the local fallback.
            val cls = EventSource::class.java.classLoader!!.loadClass(
                "androidx.compose.ui.platform.AndroidCompositionLocals_androidKt"
            )

            val method = cls.getMethod("getLocalLifecycleOwner")

            // A getter carrying the deprecation marker counts as unavailable.
            if (method.annotations.any { it is DeprecationMarker }) null
            else method.invoke(null) as? e_2

        }.getOrNull()

            ?: TcpHeader(DependencyFactory(23))
}
