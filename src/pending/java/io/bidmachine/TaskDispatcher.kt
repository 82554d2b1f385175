/*
 * Lets subclasses supply the SQL text, argument binding, task queuing and certificate checks,
 * while the class itself routes runnables through enqueue and runs one prepared statement over a
 * batch of arguments. The companion object holds separate static helpers: a lazily built menu
 * icon, slicing text around a selection, hint lookups keyed by TYPE_CHECK_HINT, type projection
 * capture, synthesis of invoke descriptors for function classes, range coercion, stream wrappers,
 * privacy sheet and consent form teardown, event field deserialization, WebView provider
 * reflection and a lazily created component registry. Shared mutable state sits in the companion
 * fields and in static fields of PrivacySheet and ConsentActivity, so those helpers act on
 * process-wide state.
 */
package io.bidmachine

import android.app.Activity
import android.content.Context
import android.os.Build
import android.webkit.WebView
import annotations.AnnotationDefaults
import body.SizedContent
import capture.CapturedType
import capture.CapturedTypeConstructor
import capture.CapturingSubstitution
import checks.Assertions
import com.appodeal.consent.ConsentManagerError
import com.appodeal.consent.form.ConsentActivity
import components.ComponentHolder
import components.ComponentRegistry
import database.DatabaseUtils
import descriptors.CallableKind
import descriptors.DescriptorVisibilities
import descriptors.Modality
import descriptors.ScopeOwner
import descriptors.SourceElements
import descriptors.TypeParameterDescriptor
import factories.TextRangeFactory
import functions.FunctionClassDescriptor
import functions.FunctionDescriptorImpl
import graphics.ColorValues
import graphics.SolidColor
import hashing.HashCombiner
import http.Response
import impl.PackageFragment
import impl.ValueParameterDescriptorImpl
import input.ActionResult
import io.sentry.ILogger
import io.sentry.protocol.r_2
import io.sentry.w3_2
import lookup.LookupLocation
import lookup.LookupTracker
import metadata.Row
import names.NameIdentifier
import names.TextRangeValue
import ad.display.PrivacySheetParams
import paths.PathBuilder
import privacy.PrivacySheet
import ranges.StateFlowHolder
import ranges.StateFlowRange
import rendering.Config
import rendering.ConfigBuilder
import resources.Resource
import sqlite.Database
import sqlite.Statement
import storage.LockBasedStorageManager
import stream.InputStreamSource
import app.stream.RealBufferedSink
import stream.RealBufferedSource
import stream.Sink
import stream.Source
import stream.Timeout
import suppliers.ProjectionSupplier
import app.task2.TaskScheduler
import app.dispatch2.KeyCharMeta
import text.TextRangeUtils
import types.CapturedTypeHolder
import types.LazyType
import types.SubstitutedType
import types.TypeAttributes
import types.TypeBase
import types.TypeProjection
import types.TypeWrapper
import types.Variance
import util.CoroutineUtils
import vector.ImageVector
import vector.ImageVectorBuilder
import vector.VectorDefaults
import webview.ClassLoaderHolder
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.security.cert.Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import app.task2.CancellableTask as Cancellable

abstract class TaskDispatcher : TaskScheduler {

    /**
     * executeBatch prepares this SQL once for the whole batch, so it must describe a single
     * statement that can be rebound for each argument.
     */
    abstract fun getSql(): String

    /**
     * Called once for each non-null batch element, before the statement is stepped, so it must
     * bind every placeholder the SQL needs.
     */
    abstract fun bindArgument(stmt: Statement, arg: Any?)

    /**
     * The only queueing path used by dispatchTask; any exception it throws reaches the caller of
     * execute or dispatchTask.
     */
    abstract fun enqueue(runnable: Runnable)

    abstract fun scheduleAfter(delay: Long, runnable: Runnable)

    @Throws(SSLPeerUnverifiedException::class)
    abstract fun verifyCertificateChain(hostname: String, certs: List<Certificate>): List<Certificate>

    /**
     * Always passes mustRunNow = true, so a Cancellable task gets setCancelled(true) before it is
     * queued.
     */
    fun execute(task: Runnable) {
        dispatchTask(task, mustRunNow = true)
    }

    /**
     * The task's cancel flag is set from mustRunNow before it is queued. Exceptions from
     * setCancelled are swallowed, while a failed enqueue throws to the caller.
     */
    fun dispatchTask(task: Runnable, mustRunNow: Boolean) {
        (task as? Cancellable)?.runCatching { setCancelled(mustRunNow) }
        enqueue(task)
    }

    /**
     * Returns the sum of the change counts read after each step; a null list returns 0 without
     * preparing anything, and use closes the statement even when a step throws.
     */
    fun executeBatch(connection: Database, argsList: Iterable<Any?>?): Int {
        if (argsList == null) return 0
        var affectedRows = 0
        connection.prepare(getSql()).use { stmt ->
            for (args in argsList) {
                // Null elements are skipped, so they are never bound and add nothing to the total.
                if (args == null) continue
                bindArgument(stmt, args)
                stmt.step()
                // Resetting lets the same prepared statement be stepped again with the next
                // element's bindings.
                stmt.reset()
                // The count is read after every step and added up, so three elements that each
                // change 2 rows give 6.
                affectedRows += DatabaseUtils.getChangesCount(connection)
            }
        }
        return affectedRows
    }

    companion object {
        /**
         * Single key shared by hintOf, which stores under it, and getTypeCheckHint, which reads it
         * back.
         */
        private const val TYPE_CHECK_HINT = "sentry:typeCheckHint"

        /**
         * Volatile so the unlocked first read in getComponentRegistry sees a fully published
         * holder.
         */
        @Volatile
        @JvmField
        var componentHolder: ComponentHolder? = null

        /**
         * Cache filled by the MenuIcon getter on first access.
         */
        @JvmField
        var menuIcon: ImageVector? = null

        @JvmField
        var cachedIcon: ImageVector? = null

        /**
         * Built on the first read and stored in menuIcon; later reads return the cached instance
         * as long as the field stays non-null.
         */
        @JvmStatic
        val MenuIcon: ImageVector
            get() {
                menuIcon?.let { return it }

                // Viewport and default size are both 24 by 24 units, so path coordinates below are
                // in that grid.
                val builder = ImageVectorBuilder("Filled.Menu", 24.0f, 24.0f, 24.0f, 24.0f, autoMirror = false)
                val fillType = VectorDefaults.defaultFillType
                val fill = SolidColor(ColorValues.BLACK)
                // Draws three closed bars, each 18 wide and 2 tall from x 3 to 21, covering y 16
                // to 18, 11 to 13 and 6 to 8.
                val path = PathBuilder(0.toByte(), 3)
                path.moveTo(3.0f, 18.0f)
                path.horizontalLineToRelative(18.0f)
                path.verticalLineToRelative(-2.0f)
                path.lineTo(3.0f, 16.0f)
                path.verticalLineToRelative(2.0f)
                path.close()
                path.moveTo(3.0f, 13.0f)
                path.horizontalLineToRelative(18.0f)
                path.verticalLineToRelative(-2.0f)
                path.lineTo(3.0f, 11.0f)
                path.verticalLineToRelative(2.0f)
                path.close()
                // The third bar is traced in a different order (down, right, up, left) but closes
                // into the same 18 by 2 rectangle.
                path.moveTo(3.0f, 6.0f)
                path.verticalLineToRelative(2.0f)
                path.horizontalLineToRelative(18.0f)
                path.lineTo(21.0f, 6.0f)
                path.lineTo(3.0f, 6.0f)
                path.close()
                ImageVectorBuilder.addPath(builder, path.nodes, fill)
                return builder.build().also { menuIcon = it }
            }

        /**
         * Slices from the selection's end up to position characters further, clamped to the text
         * length; text of length 10 with selection 4..6 and position 10 yields the range 6..10.
         */
        @JvmStatic
        fun getTextAfter(value: ActionResult, position: Int): KeyCharMeta {
            val text = value.text
            val selection = value.selection
            return text.subSequence(
                TextRangeUtils.max(selection),
                minOf(TextRangeUtils.max(selection) + position, value.text.content.length)
            )
        }

        /**
         * Uses min and max of the selection, so a selection made backwards still gives a forward
         * slice and a collapsed one gives an empty slice.
         */
        @JvmStatic
        fun getSelectedText(value: ActionResult): KeyCharMeta {
            val text = value.text
            val selection = value.selection
            return text.subSequence(TextRangeUtils.min(selection), TextRangeUtils.max(selection))
        }

        /**
         * Starts position characters before the selection's start, clamped at 0; selection start 3
         * and position 5 gives the range 0..3.
         */
        @JvmStatic
        fun getTextBefore(value: ActionResult, position: Int): KeyCharMeta {
            val text = value.text
            val selection = value.selection
            return text.subSequence(maxOf(0, TextRangeUtils.min(selection) - position), TextRangeUtils.min(selection))
        }

        /**
         * Returns whatever the lookup yields under TYPE_CHECK_HINT; the read happens inside use,
         * so the object opened first is closed afterwards even if the read throws.
         */
        @JvmStatic
        fun getTypeCheckHint(hint: io.sentry.e0_2): Any? {
            return hint.c.a().use { hint.a.get(TYPE_CHECK_HINT) }
        }

        /**
         * Creates a new hint and passes it value together with TYPE_CHECK_HINT, the same key
         * getTypeCheckHint reads.
         */
        @JvmStatic
        fun hintOf(value: Any?): io.sentry.e0_2 {
            val hint = io.sentry.e0_2()
            hint.c(value, TYPE_CHECK_HINT)
            return hint
        }

        /**
         * Class.isInstance returns false for null, so a hint with nothing stored under the key
         * never matches.
         */
        @JvmStatic
        fun isHintOfType(hints: io.sentry.e0_2, className: Class<*>): Boolean {
            return className.isInstance(getTypeCheckHint(hints))
        }

        /**
         * Because && binds tighter than ||, this is true when the stored value is neither a d_2
         * nor a b_2 instance, or whenever it is a g0_2 instance; a null value gives true.
         */
        @JvmStatic
        fun isEventCaptureAllowed(hints: io.sentry.e0_2): Boolean {
            return !io.sentry.hints.d_2::class.java.isInstance(getTypeCheckHint(hints)) &&
                    !io.sentry.hints.b_2::class.java.isInstance(getTypeCheckHint(hints)) ||
                    io.sentry.android.core.g0_2::class.java.isInstance(getTypeCheckHint(hints))
        }

        /**
         * Comparing with true makes a missing or false entry yield false.
         */
        @JvmStatic
        fun isFromHybridSdk(hints: io.sentry.e0_2) =
            true == hints.b(Boolean::class.javaObjectType, "sentry:isFromHybridSdk")

        @JvmStatic
        fun getNameString(row: Row, columnIndex: Int): NameIdentifier = NameIdentifier.of(row.getString(columnIndex))

        @JvmStatic
        fun getTextRange(row: Row, columnIndex: Int): TextRangeValue = row.run { TextRangeFactory.create(startOf(columnIndex), endOf(columnIndex)) }

        /**
         * A SubstitutedType is rebuilt with each argument captured against the parameter at the
         * same index; zip stops at the shorter list, so extra arguments or parameters are dropped.
         * Any other substitution is wrapped in CapturingSubstitution.
         */
        @JvmStatic
        fun substituteArguments(substitution: TypeBase): TypeBase {
            if (substitution is SubstitutedType) {
                val parameters = substitution.parameters
                val arguments = substitution.arguments.zip(parameters)
                    .map { (argument, parameter) -> captureTypeArgument(argument, parameter) }
                    .toTypedArray()
                return SubstitutedType(parameters, arguments, true)
            }
            return CapturingSubstitution(substitution, 0)
        }

        @JvmStatic
        fun captureTypeArgument(projection: TypeProjection, typeParameter: TypeParameterDescriptor?): TypeProjection {
            // A missing type parameter or an invariant projection is returned unchanged.
            if (typeParameter != null && projection.getProjectionKind() != Variance.INVARIANT) {
                // When the projection's variance equals the parameter's declared variance, the
                // projection is unwrapped rather than captured; an out String argument for an out
                // parameter becomes a plain String type.
                if (typeParameter.getVariance() == projection.getProjectionKind()) {
                    if (projection.isStarProjection()) {
                        val storageManager = LockBasedStorageManager.NO_LOCKS
                        // For a star projection the type is produced lazily through
                        // ProjectionSupplier instead of being read directly.
                        return TypeWrapper(LazyType(storageManager, ProjectionSupplier(projection, 12)))
                    }
                    return TypeWrapper(projection.getType())
                }
                // A projection whose variance differs from the parameter's, such as in String for
                // an out parameter, becomes a fresh captured type.
                val constructor = CapturedTypeConstructor(projection)
                return TypeWrapper(CapturedType(projection, constructor, false, TypeAttributes.EMPTY))
            }
            return projection
        }

        /**
         * Builds an abstract public invoke whose value parameters are the leading in-variance type
         * parameters and whose return type is the last type parameter; type parameters (A in, B
         * in, R out) give invoke(a: A, b: B): R.
         */
        @JvmStatic
        fun createInvokeDescriptor(functionClass: FunctionClassDescriptor, isSuspend: Boolean): FunctionDescriptorImpl {
            val typeParameters = functionClass.typeParameters
            val descriptor = FunctionDescriptorImpl(functionClass, null, CallableKind.DECLARATION, isSuspend)
            val receiverParameter = functionClass.getThisAsReceiverParameter()
            // Value parameters come from the leading contravariant type parameters
            val valueParameters = typeParameters
                .takeWhile { it.getVariance() == Variance.IN_VARIANCE }
                .withIndex()
                .map { (index, typeParameter) ->
                    val typeName = typeParameter.getName().asString()
                    // Type parameter T is renamed instance and E is renamed receiver; any other
                    // name is lowercased, so P1 becomes p1.
                    val parameterName = when (typeName) {
                        "T" -> "instance"
                        "E" -> "receiver"
                        else -> typeName.lowercase()
                    }
                    // The index passed here is the position among value parameters, which equals
                    // the type parameter's position because only a leading run is taken.
                    ValueParameterDescriptorImpl(
                        descriptor, null, index, AnnotationDefaults.EMPTY,
                        NameIdentifier.identifier(parameterName), typeParameter.getDefaultType(),
                        false, false, false, null, SourceElements.NONE
                    )
                }
            // last() throws NoSuchElementException when the function class has no type parameters.
            val returnType = typeParameters.last().getDefaultType()
            descriptor.initialize(
                null, receiverParameter, emptyList(), emptyList(), valueParameters, returnType,
                Modality.ABSTRACT, DescriptorVisibilities.PUBLIC
            )
            descriptor.hasSynthesizedParameterNames = true
            return descriptor
        }

        @JvmStatic
        fun LookupTracker.record(from: LookupLocation, scopeOwner: ScopeOwner, name: NameIdentifier) {
            val packageFqName = (scopeOwner as PackageFragment).fqName.unsafeName.value
            name.asString()
        }

        // Rounds both packed float halves and packs the results as ints
        @JvmStatic
        fun roundToPixels(value: Long): Long {
            // The high 32 bits hold the first float and the low 32 bits the second; Math.round
            // turns NaN into 0.
            val x = Math.round(Float.fromBits((value shr 32).toInt()))
            val y = Math.round(Float.fromBits((value and 0xffffffffL).toInt()))
            // Masking y keeps a negative result from sign-extending into the high half; x 1.6 and
            // y -2.4 pack as 2 in the high half and -2 in the low half.
            return (y.toLong() and 0xffffffffL) or (x.toLong() shl 32)
        }

        /**
         * The callback gets a fresh builder and locked is set only after it returns, so every
         * option change must happen inside the callback.
         */
        @JvmStatic
        fun config(changeOptions: (ConfigBuilder) -> Unit): Config {
            val options = ConfigBuilder()
            changeOptions.invoke(options)
            options.locked = true
            return Config(options)
        }

        @JvmStatic
        fun scaleSize(value: Float, size: Long): Long {
            // NaN or a factor of 1 or more returns size unchanged; otherwise the alpha is scaled,
            // so alpha 0.8 with value 0.5 becomes 0.4.
            if (value.isNaN() || value >= 1.0f) return size
            return ColorValues.copyWithAlpha(ColorValues.alpha(size) * value, size)
        }

        @JvmStatic
        fun showPrivacySheet(context: Context, privacySheetParams: PrivacySheetParams): PrivacySheet {
            // Reuse current sheet if it's actual
            PrivacySheet.currentSheet.get()?.run {
                // A sheet that is no longer showing is not dismissed; it is simply replaced by the
                // new one below.
                if (isShowing) {
                    // Equal params return the sheet already on screen, so repeated calls with the
                    // same params show nothing new.
                    if (this.privacySheetParams == privacySheetParams) {
                        return this
                    } else {
                        dismiss()
                    }
                }
            }
            return PrivacySheet(context, privacySheetParams).apply {
                // The new sheet is recorded before show, so it is tracked even when show throws;
                // the failure is only logged and the sheet is still returned.
                PrivacySheet.currentSheet = WeakReference(this)
                try {
                    show()
                } catch (e: Throwable) {
                    CoroutineUtils.logError(e)
                }
            }
        }

        @JvmStatic
        fun isPunctuation(cp: Int) = when (Character.getType(cp)) {
            Character.DASH_PUNCTUATION.toInt(),
            Character.START_PUNCTUATION.toInt(),
            Character.END_PUNCTUATION.toInt(),
            Character.CONNECTOR_PUNCTUATION.toInt(),
            Character.OTHER_PUNCTUATION.toInt(),
            Character.INITIAL_QUOTE_PUNCTUATION.toInt(),
            Character.FINAL_QUOTE_PUNCTUATION.toInt() -> true
            else -> false
        }

        /**
         * Throws when min exceeds max; otherwise clamps, so 15 in 0..10 gives 10 and -3 gives 0.
         */
        @JvmStatic
        fun coerceInInt(v: Int, min: Int, max: Int): Int {
            if (min > max) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
            return if (v < min) min else if (v > max) max else v
        }

        @JvmStatic
        fun coerceInLong(v: Long, min: Long, max: Long): Long {
            if (min > max) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
            return if (v < min) min else if (v > max) max else v
        }

        /**
         * A NaN value fails both comparisons and is returned unchanged; the same holds in
         * coerceInDouble.
         */
        @JvmStatic
        fun coerceInFloat(v: Float, min: Float, max: Float): Float {
            if (min > max) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
            return if (v < min) min else if (v > max) max else v
        }

        @JvmStatic
        fun coerceInDouble(v: Double, min: Double, max: Double): Double {
            if (min > max) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
            return if (v < min) min else if (v > max) max else v
        }

        /**
         * UTF-8 continuation bytes 0x80 to 0xBF are -128 to -65 as signed bytes, so any value
         * above -65 is a lead or single byte.
         */
        @JvmStatic
        fun isNotContinuationByte(v: Byte): Boolean = v > -65

        /**
         * The value is returned as a Long after the check, so 5 becomes 5L; what happens for 0 or
         * less depends on Assertions.reportIllegalArgument.
         */
        @JvmStatic
        fun requirePositiveSpan(value: Int): Long {
            if (!(value > 0)) {
                Assertions.reportIllegalArgument("The span value should be higher than 0")
            }
            return value.toLong()
        }

        /**
         * The caller evaluates the condition; step is used only in the error message.
         */
        @JvmStatic
        fun requireStepPositive(isPositive: Boolean, step: Number) {
            if (!isPositive) throw IllegalArgumentException("Step must be positive, was: $step.")
        }

        @JvmStatic
        fun randomRangeEmptyMessage(from: Number, until: Number) = "Random range is empty: [$from, $until)."

        /**
         * The new step keeps the holder's direction: a descending holder with step -1 and span 3
         * gets step -3, while span 0 or less throws.
         */
        @JvmStatic
        fun StateFlowHolder.step(span: Int): StateFlowRange {
            requireStepPositive(span > 0, span)
            return StateFlowRange(start, endInclusive, if (step > 0) span else -span)
        }

        /**
         * The copy's body is a SizedContent built from the original body's content type and
         * length; the original body object is not placed on the copy.
         */
        @JvmStatic
        fun copyWithLength(response: Response): Response {
            val builder = response.newBuilder()
            val body = response.body
            builder.body = SizedContent(body.contentType(), body.contentLength())
            return builder.build()
        }

        /**
         * The exclusive end becomes an inclusive to - 1, so 0 rangeUntil 5 covers 0..4;
         * Int.MIN_VALUE would underflow and instead returns EMPTY.
         */
        @JvmStatic
        infix fun Int.rangeUntil(to: Int): StateFlowHolder {
            return if (to <= Int.MIN_VALUE) {
                StateFlowHolder.EMPTY
            } else StateFlowHolder(this, to - 1, 1)
        }

        /**
         * Any character with code 128 or more counts even if it is not a letter; ASCII digits and
         * punctuation do not, and an empty string gives false.
         */
        @JvmStatic
        fun hasLetterOrNonAscii(string: String) = string.any {
            it.code >= 128 || it.isLetter()
        }

        /**
         * Argument order is swapped: value comes first and 31 is passed as the multiplier
         * argument.
         */
        @JvmStatic
        fun combineHash(s: String, value: Int): Int = HashCombiner.combine(value, 31, s)

        /**
         * Each source gets its own Timeout instance.
         */
        @JvmStatic
        fun source(stream: InputStream): InputStreamSource = InputStreamSource(stream, Timeout())

        @JvmStatic
        fun Sink.buffer(): RealBufferedSink = RealBufferedSink(this)

        @JvmStatic
        fun Source.buffer(): RealBufferedSource = RealBufferedSource(this)

        /**
         * A null receiver does nothing; only IOException is swallowed, so other exceptions from
         * close still propagate.
         */
        @JvmStatic
        fun Resource?.closeQuietly() {
            if (this != null) {
                try {
                    close()
                } catch (e: IOException) {
                    // ignored
                }
            }
        }

        /**
         * Finishes the activity still held by ConsentActivity.c, clears and nulls c and b, calls
         * onConsentFormDismissed with error on the object in d before nulling it, and sets e to
         * false. Because d is nulled after the call, a second call does not notify it again.
         */
        @JvmStatic
        fun dismissConsentForm(error: ConsentManagerError?) {
            val activityRef = ConsentActivity.c
            if (activityRef != null) {
                // The reference may already be cleared, so finishing is skipped when get returns
                // null.
                val activity = activityRef.get() as Activity?
                activity?.finishAndRemoveTask()
            }
            ConsentActivity.c?.clear()
            ConsentActivity.c = null
            ConsentActivity.b?.clear()
            ConsentActivity.b = null
            ConsentActivity.d?.onConsentFormDismissed(error)
            ConsentActivity.d = null
            ConsentActivity.e.set(false)
        }

        /**
         * Returns true after reading the field for one of the fourteen known names and false for
         * any other name, in which case nothing is read from reader.
         */
        @JvmStatic
        fun deserializeEventValue(event: w3_2, name: String, reader: io.sentry.v1_2, logger: ILogger): Boolean {
            when (name) {
                "debug_meta" -> {
                    event.o = reader.p0(logger, io.sentry.clientreport.b_2(8)) as io.sentry.protocol.d_2?
                    return true
                }
                "server_name" -> {
                    event.l = reader.r0()
                    return true
                }
                "contexts" -> {
                    val contexts = io.sentry.clientreport.b_2.c(reader, logger)
                    event.c.k(contexts)
                    return true
                }
                "environment" -> {
                    event.h = reader.r0()
                    return true
                }
                "breadcrumbs" -> {
                    event.n = reader.X(logger, io.sentry.d_2(0))
                    return true
                }
                "sdk" -> {
                    event.d = reader.p0(logger, io.sentry.clientreport.b_2(20)) as r_2?
                    return true
                }
                "dist" -> {
                    event.m = reader.r0()
                    return true
                }
                "tags" -> {
                    event.f = CoroutineUtils.newConcurrentMap(reader.o0() as Map<*, *>?)
                    return true
                }
                "user" -> {
                    event.j = reader.p0(logger, io.sentry.protocol.d0_2(0)) as io.sentry.protocol.e0_2?
                    return true
                }
                "extra" -> {
                    event.p = CoroutineUtils.newConcurrentMap(reader.o0() as Map<*, *>?)
                    return true
                }
                "event_id" -> {
                    event.b = reader.p0(logger, io.sentry.clientreport.b_2(22)) as io.sentry.protocol.t_2?
                    return true
                }
                "release" -> {
                    event.g = reader.r0()
                    return true
                }
                "request" -> {
                    event.e = reader.p0(logger, io.sentry.clientreport.b_2(18)) as io.sentry.protocol.n_2?
                    return true
                }
                "platform" -> {
                    event.i_3 = reader.r0()
                    return true
                }
                else -> return false
            }
        }

        @JvmStatic
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        /**
         * On API 28 and later the class loader comes from ClassLoaderHolder; earlier versions call
         * WebView's hidden static getFactory by reflection and take the factory's class loader.
         */
        fun createWebViewProviderFactory(): InvocationHandler {
            val loader: ClassLoader?
            if (Build.VERSION.SDK_INT >= 28) {
                loader = ClassLoaderHolder.getWebViewClassLoader()
            } else {
                val factory: Any? = try {
                    // Reflection failures in this branch are wrapped in RuntimeException, while
                    // failures in the final lookup below propagate as the declared checked
                    // exceptions.
                    val declaredMethod = WebView::class.java.getDeclaredMethod("getFactory")
                    declaredMethod.isAccessible = true
                    declaredMethod.invoke(null)
                } catch (e: NoSuchMethodException) {
                    throw RuntimeException(e)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException(e)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(e)
                }
                // A null factory throws NullPointerException here.
                loader = factory!!.javaClass.classLoader
            }
            // Passing false loads the glue class without running its static initializers; its
            // static createWebViewProviderFactory is then invoked and the result is cast to
            // InvocationHandler.
            return Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, loader)
                .getDeclaredMethod("createWebViewProviderFactory")
                .invoke(null) as InvocationHandler
        }

        /**
         * Double-checked creation: the unlocked read returns an existing holder at once, and the
         * recheck inside the lock ensures only one ComponentHolder is created even when several
         * threads arrive together.
         */
        @JvmStatic
        fun getComponentRegistry(): ComponentRegistry {
            val current = componentHolder
            if (current == null) {
                synchronized(TaskDispatcher::class.java) {
                    var created = componentHolder
                    if (created == null) {
                        created = ComponentHolder()
                        componentHolder = created
                    }
                    return created
                }
            }
            return current
        }
    }
}
