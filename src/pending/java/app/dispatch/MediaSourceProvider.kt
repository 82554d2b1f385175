/*
 * Serves two roles chosen by constructor. It acts as an image callback that, on success, hands a
 * loaded bitmap and the stored display arguments to ViewHolderState for a weakly held view, and as
 * a per-content-type cache of media source factory suppliers. The untyped fields are shared by all
 * constructors: each constructor fixes what they hold, and the methods cast them back to the types
 * they expect.
 */
package app.dispatch

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import app.ads.wrapper.ViewHolderState
import app.config.ConfigHolder
import app.image.ImageCallback
import app.loading.Loader
import app.media.ClassSupplier
import app.playback.MediaConfig
import app.render.ImageDefaults
import app.render.ViewFactoryHolder
import app.settings.SettingsCompanion
import app.streaming.StreamingConfig
import app.util.CommonUtils
import app.work.query.QueryHolder
import ad.display.AdLoadRequest
import ad.display.ScaleMode
import com.google.common.base.Supplier
import io.bidmachine.media3.exoplayer.dash.DashMediaSource
import io.bidmachine.media3.exoplayer.hls.HlsMediaSource
import java.lang.ref.WeakReference
import java.util.HashMap
import media.source.MediaSourceSupplier
import media.source.SourceFactory

class MediaSourceProvider  : ImageCallback {
    /**
     * Image-callback form: the view is held only weakly, and the other arguments are later passed
     * unchanged to applyImageBackground.
     */
    constructor(owner: ViewHolderState?, view: View, enabled: Boolean, scaleMode: ScaleMode?, index: Int?, settings: SettingsCompanion?){
        this.owner = owner
        this.enabled = enabled
        request = scaleMode
        factoryCache = index
        viewRef = WeakReference(view)
        extra = settings
    }

    constructor(context: Context, server: Loader?){
        // The application context is stored in place of the given context.
        request = context.applicationContext
        factoryCache = server
        owner = MediaConfig.DEFAULT
    }

    constructor(context: Context){
        request = context
        factoryCache = ImageDefaults.DEFAULT
        viewRef = ViewFactoryHolder.DEFAULT
    }

    /**
     * Factory-cache form: the map starts empty and getFactorySupplier fills it one content type at
     * a time.
     */
    constructor(config: ConfigHolder?, query: QueryHolder?) {
        request = config
        this.owner = query
        factoryCache = HashMap<Int, Supplier<*>>()
        extra = HashMap<Any, Any>()
        this.enabled = true
    }

    @Suppress("UNCHECKED_CAST")
    fun getFactorySupplier(i: Int): Supplier<*> {
        val map = factoryCache as HashMap<Int, Supplier<*>>
        val supplier = map[i]
        // A cached supplier is returned as is, so each content type builds its supplier at most
        // once per instance.
        if (supplier != null) return supplier
        // viewRef must hold a StreamingConfig here; this form's constructor leaves it null, so it
        // has to be assigned before the first cache miss.
        val f = viewRef as StreamingConfig
        // SmoothStreaming and RTSP factories are resolved by name at runtime
        val newSupplier: Supplier<*> = when (i) {
            0 -> {
                MediaSourceSupplier(DashMediaSource.Factory::class.java.asSubclass(SourceFactory::class.java), f, 0)
            }
            1 -> {
                MediaSourceSupplier(
                    Class.forName("io.bidmachine.media3.exoplayer.smoothstreaming.SsMediaSource\$Factory")
                        .asSubclass(SourceFactory::class.java),
                    f,
                    1
                )
            }
            2 -> {
                MediaSourceSupplier(HlsMediaSource.Factory::class.java.asSubclass(SourceFactory::class.java), f, 2)
            }
            3 -> {
                // RTSP is built with ClassSupplier and is not given the StreamingConfig.
                ClassSupplier(
                    Class.forName("io.bidmachine.media3.exoplayer.rtsp.RtspMediaSource\$Factory")
                        .asSubclass(SourceFactory::class.java),
                    2
                )
            }
            4 -> {
                // Type 4 passes this provider itself in place of a factory class.
                MediaSourceSupplier(this, f, 3)
            }
            else -> {
                // Any other type, such as 5 or -1, throws before anything is cached.
                throw IllegalArgumentException(CommonUtils.appendInt(i, "Unrecognized contentType: "))
            }
        }
        // Only successfully built suppliers are stored, so a lookup that threw is attempted again
        // on the next call.
        map[i] = newSupplier
        return newSupplier
    }

    override fun onFailure(loadRequest: AdLoadRequest?) {

    }

    override fun onSuccess(successType: Any?) {
        // The bitmap and owner casts sit outside the try, so a wrong success value reaches the
        // caller as an exception.
        val bitmap = successType as Bitmap
        val g  = owner as ViewHolderState?
        try{
            // A collected view yields null and nothing is applied; a null owner also skips the
            // call.
            val view = (viewRef as WeakReference<*>?)!!.get() as View?

            view?.let {
                g?.applyImageBackground(it, enabled, bitmap, request as ScaleMode?, factoryCache as Int?, extra as SettingsCompanion?)
            }
        }catch (e : Throwable){
            // failures while applying the image are ignored
        }
    }

    /**
     * Holds the index, the Loader, ImageDefaults.DEFAULT or the supplier map, depending on the
     * constructor.
     */
    val factoryCache: Any?
    var enabled: Boolean = false
    val request: Any?
    var extra: Any? = null
    var owner: Any? = null
    /**
     * Holds the weak view reference or ViewFactoryHolder.DEFAULT, depending on the constructor;
     * getFactorySupplier reads it as a StreamingConfig.
     */
    var viewRef: Any? = null
}
