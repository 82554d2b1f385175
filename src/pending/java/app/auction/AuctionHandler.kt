/*
 * Each constructor fills the seven untyped fields with different objects, and every method casts
 * them back, so a method only works on instances from the matching constructor. The request
 * constructor backs the network callbacks, which report to the ad unit manager; onError and
 * onCanceled hand the weakly held process out through takeRequest at most once, then call release.
 * The annotation constructor backs the visitor methods, which gather named constants in a HashMap
 * until finish turns them into an AnnotationData in the shared result list. The event constructor
 * serves dispatchEvent, and the Context constructor prepares a tooltip view with its window
 * parameters.
 */
package app.auction

import ads.lifecycle.AdLifecycleScope
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.animation.AnimationController
import app.annotations.AnnotationLoader
import app.arrays.ArrayArgumentVisitor
import app.binary.ArgumentVisitor
import app.binary.ArrayVisitor
import app.callbacks.ResultHandler
import app.config.SourceConfig
import app.constants.ClassLiteral
import app.constants.ClassValue
import app.constants.ConstantValue
import app.constants.EnumValue
import app.constants.NormalClass
import app.descriptors.ClassDescriptor
import app.descriptors.SourceElement
import kotlinx.coroutines.Dispatchers
import app.errors.RequestError
import app.events.EventType
import app.known.KnownAnnotations
import app.metadata.AnnotationData
import app.names.ClassId
import app.names.Name
import app.network.CancelCallback
import app.network.RequestCallback
import app.output.EventOutput
import app.tasks.EventTask
import app.visitors.NestedAnnotationVisitor
import com.amazon.aps.ads.R
import com.explorestack.protobuf.openrtb.Response
import io.bidmachine.AdRequestParameters
import io.bidmachine.NetworkAdUnitManager
import io.bidmachine.UrlProvider
import io.bidmachine.f_2
import io.bidmachine.l2_2
import io.bidmachine.o2_2
import io.bidmachine.o_2
import io.bidmachine.q_2
import io.bidmachine.s_2
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.EnumMap
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Serves as a tooltip window holder, an auction request callback, an annotation
 * argument visitor or an event source; each field holds a different object
 * depending on the constructor that built the instance.
 */
@Suppress("UNCHECKED_CAST")
class AuctionHandler : RequestCallback, CancelCallback, ArgumentVisitor {

    /**
     * Calling a method on an instance from a different constructor fails with ClassCastException,
     * because the casts cannot match what that constructor stored.
     */
    @JvmField
    val handler: Any?
    @JvmField
    val holder: Any?
    @JvmField
    val state: Any?
    @JvmField
    val extra: Any?
    @JvmField
    val source: Any?
    @JvmField
    val payload: Any?
    @JvmField
    val target: Any?

    constructor(
        sourceName: String,
        config: SourceConfig?,
        controller: AnimationController?,
        output: EventOutput?,
        coroutineScope: AdLifecycleScope,
        coroutineDispatchers: Dispatchers,
        map: Map<*, *>?,
    ) {
        source = sourceName
        payload = config
        target = controller
        handler = output
        holder = coroutineScope
        state = coroutineDispatchers
        // When map is null, extra defaults to an empty EnumMap keyed by EventType, so extra is
        // never null here.
        extra = map ?: EnumMap<EventType, Any?>(EventType::class.java)
    }

    /**
     * launch returns at once, and the EventTask later runs with this instance, the vararg array
     * and the event type on the background context taken from state.
     */
    fun dispatchEvent(eventType: EventType, vararg args: Any?) {
        (holder as CoroutineScope).launch(
            (state as Dispatchers).background(),
            block = EventTask(this, args, eventType, null, 13)
        )
    }

    /**
     * After this, takeRequest always returns null.
     */
    fun release() {
        (extra as AtomicBoolean).set(true)
        (holder as WeakReference<*>).clear()
    }

    override fun finish() {
        // The annotation is dropped if the loader ignores its class, or if it is the wrapper class
        // and its value argument is a ClassValue holding a NormalClass whose classId the loader
        // ignores. Otherwise one AnnotationData is appended to the result list.
        val loader = target as AnnotationLoader
        val classId = holder as ClassId
        val arguments = payload as HashMap<Name, Any?>
        var skip = false
        if (classId == KnownAnnotations.CLASS_WRAPPER) {
            val argument = arguments[Name.identifier("value")]
            val constant: ConstantValue? = argument as? ClassValue
            if (constant != null) {
                val normalClass = constant.value as? NormalClass
                if (normalClass != null) {
                    skip = loader.isIgnored(normalClass.literal.classId)
                }
            }
        }
        if (skip || loader.isIgnored(classId)) {
            return
        }
        (state as MutableList<Any?>).add(
            AnnotationData((handler as ClassDescriptor).defaultType(), arguments, extra as SourceElement)
        )
    }

    // Hands out the pending request once, unless it was released or already taken
    fun takeRequest(): o_2? {
        // compareAndSet lets only the first caller win, even when callbacks race. A released
        // instance or a process that was already collected returns null without setting the taken
        // flag.
        val reference = holder as WeakReference<*>
        val loaded = state as AtomicBoolean
        if (!(extra as AtomicBoolean).get() && reference.get() != null && loaded.compareAndSet(false, true)) {
            return reference.get() as o_2?
        }
        return null
    }

    override fun visitClassLiteral(name: Name, value: ClassLiteral) {
        // If the same name arrives again, HashMap.put replaces the earlier argument.
        val classValue = ClassValue(NormalClass(value))
        (payload as HashMap<Name, Any?>).put(name, classValue)
    }

    override fun visitEnum(name: Name, enumClassId: ClassId, entryName: Name) {
        val enumValue = EnumValue(enumClassId, entryName)
        (payload as HashMap<Name, Any?>).put(name, enumValue)
    }

    override fun onError(error: Any?) {
        // The auction is cleared with a null result first. If the lookup keyed by the request
        // parameters gives a response, a process that can still be taken receives it as a success,
        // with auction URL from its a field. If the process cannot be taken, j(s_2.Idle) is called
        // on the response instead. If there is no response, the process is told the load failed
        // with this error.
        val requestError = error as RequestError
        l2_2.a().b(source as String)
        val adUnitManager = handler as NetworkAdUnitManager
        adUnitManager.notifyNetworkAuctionResult(null)
        adUnitManager.notifyNetworkClearAuction()
        val waterfallResponse = q_2.a().c(target as AdRequestParameters)
        if (waterfallResponse != null) {
            val request = takeRequest()
            if (request != null) {
                val process = request as f_2
                val adRequest = process.c
                adRequest.setAuctionUrl(process.a)
                adRequest.processApiRequestSuccess(waterfallResponse)
            } else {
                waterfallResponse.j(s_2.Idle)
            }
            // Release follows takeRequest on both branches, so a later callback on this instance
            // finds nothing to take.
            release()
            return
        }
        val request = takeRequest()
        if (request != null) {
            val process = request as f_2
            process.c.processApiRequestLoadedFail(process.b, requestError)
        }
        release()
    }

    override fun visitAnnotation(classId: ClassId, name: Name): ArgumentVisitor {
        val list = ArrayList<Any?>()
        // The nested annotation fills a fresh list, which NestedAnnotationVisitor receives
        // together with this instance and the argument name.
        val visitor = (source as AnnotationLoader).loadAnnotation(classId, SourceElement.NONE, list)
        return NestedAnnotationVisitor(visitor, this, name, list)
    }

    override fun visit(name: Name, value: Any?) {
        val constant = AnnotationLoader.createConstant(source as AnnotationLoader, name, value)
        (payload as HashMap<Name, Any?>).put(name, constant)
    }

    override fun visitArray(name: Name): ArrayVisitor {
        return ArrayArgumentVisitor(source as AnnotationLoader, name, this)
    }

    override fun onCanceled() {
        // Clears the auction without reporting a result, cancels the process if it can still be
        // taken, then releases.
        l2_2.a().b(source as String)
        (handler as NetworkAdUnitManager).notifyNetworkClearAuction()
        val request = takeRequest()
        if (request != null) {
            (request as f_2).c.processApiRequestCancel()
        }
        release()
    }

    override fun onSuccess(result: Any?) {
        // Unlike onError and onCanceled, this method neither takes the process nor calls release.
        // It passes the response on with a ResultHandler wrapping this instance.
        val response = result as Response
        l2_2.a().b(source as String)
        UrlProvider.setAuctionUrlFromSuccessRequest(payload as String)
        o2_2.a(target as AdRequestParameters, handler as NetworkAdUnitManager, response, ResultHandler(this, 16))
    }

    constructor(context: Context) {
        // Inflates the tooltip layout without a parent and keeps its message TextView in target.
        // The window parameters get this class's simple name as title and the context's package
        // name.
        handler = WindowManager.LayoutParams()
        holder = Rect()
        state = IntArray(2)
        extra = IntArray(2)
        source = context
        payload = LayoutInflater.from(context).inflate(R.layout.abc_tooltip, null)
        target = (payload as View).findViewById<View>(R.id.message) as TextView
        val layoutParams = handler as WindowManager.LayoutParams
        layoutParams.setTitle(AuctionHandler::class.java.simpleName)
        layoutParams.packageName = context.packageName
        layoutParams.type = 1002
        layoutParams.width = -2
        layoutParams.height = -2
        layoutParams.format = -3
        layoutParams.windowAnimations = R.style.Animation_AppCompat_Tooltip
        layoutParams.flags = 24
    }

    constructor(
        requestKey: String,
        auctionUrl: String,
        adRequestParameters: AdRequestParameters,
        networkAdUnitManager: NetworkAdUnitManager,
        process: f_2,
    ) {
        source = requestKey
        payload = auctionUrl
        target = adRequestParameters
        handler = networkAdUnitManager
        // The process is held weakly. state is the taken flag and extra is the released flag, both
        // read by takeRequest.
        holder = WeakReference(process)
        state = AtomicBoolean(false)
        extra = AtomicBoolean(false)
    }

    constructor(
        loader: AnnotationLoader,
        descriptor: ClassDescriptor,
        classId: ClassId,
        result: MutableList<Any?>,
        sourceElement: SourceElement,
    ) {
        // The loader goes into both target and source, because finish reads target and the visitor
        // methods read source.
        target = loader
        handler = descriptor
        holder = classId
        state = result
        extra = sourceElement
        source = loader
        payload = HashMap<Name, Any?>()
    }
}
