/*
 * Serves as one adapter for several unrelated roles: view enter/exit transitions, line metrics
 * over a paragraph layout, cached DNS resolution, fling and scroll timing, text direction
 * detection, and writing values. Each constructor pairs a `kind` code with a `payload` object, and
 * each method casts `payload` to the type its role needs, so calling a method built for another
 * role throws ClassCastException. `flag` changes behaviour differently in each role, and `reset`
 * clears it for all of them. `kind` is read only by `toString`.
 */
package app.transition

import android.view.View
import app.ads.coroutines.ScrollableNode
import app.animation.Transition
import app.animation.TransitionFactory
import app.dispatch2.ParagraphLookup
import app.dispatch2.ResultHolder
import ad.display.Anchor
import ad.display.ComponentParams
import ad.display.ScreenEdge
import ad.display.TransitionParams
import ad.display.TransitionType
import ad.display.Visibility
import dns.DnsLookup
import io.Base64Decoder
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import motion.FlingVelocity
import net.HostResolver
import numbers.ModuleRegistry
import output.ValueWriter
import resolver.HostCache
import scroll.ScrollConnection
import text.DirectionAlgorithm

class TaggedAdapter : ScrollConnection, io.sentry.android.replay.util.g_2, TransitionFactory, HostResolver {
    /**
     * Role code set by the constructors (3, 4, 6, 7 or 11). Only `toString` reads it, and only the
     * value 10 changes its output.
     */
    @JvmField
    var kind: Int

    /**
     * Role object that every role method casts with `as`; only `isRtlSequence` accepts a null
     * value here.
     */
    @JvmField
    var payload: Any?

    @JvmField
    var flag: Boolean

    constructor(kind: Int, payload: Any?, flag: Boolean) {
        this.kind = kind
        this.payload = payload
        this.flag = flag
    }

    constructor(kind: Int) : this(
        kind = kind,
        payload = null,
        flag = false,
    )

    constructor(segment: com.appodeal.ads.segments.e_2) : this(
        kind = 3,
        payload = segment,
        flag = false,
    )

    constructor(params: ComponentParams, flag: Boolean) : this(
        kind = 7,
        payload = params,
        flag = flag,
    )

    /**
     * Writer adapters always start with `flag` true, which matters only if `toString` or another
     * role reads it.
     */
    constructor(output: ValueWriter) : this(
        kind = 11,
        payload = output,
        flag = true,
    )

    constructor(flag: Boolean, names: Array<String>) : this(
        kind = 4,
        payload = names,
        flag = flag,
    )

    constructor(algorithm: DirectionAlgorithm, flag: Boolean) : this(
        kind = 6,
        payload = algorithm,
        flag = flag,
    )

    fun onAttach() {

    }

    fun onDetach() {

    }

    /**
     * Appear starts from the style opacity (1 when unset) and from spacing and margin converted
     * through dpToPx. Disappear reuses the Disappear animation but flips its edge, so a view that
     * exits to the left enters from the right.
     */
    override fun createEnter(view: View, eventType: Visibility): Transition {
        val _this = payload as ComponentParams
        val transition = _this.transitionParams
        return when (eventType) {
            Visibility.Appear -> {
                val value = _this.style.opacity ?: 1f
                val context = view.context
                Transition(
                    value,
                    Base64Decoder.dpToPx(context, transition.spacing),
                    Base64Decoder.dpToPx(context, transition.margin),
                )
            }

            Visibility.Disappear -> {
                // With no animation entry, both type and edge stay null, and buildTransitionValues
                // falls back to the view's current values.
                val appearance = _this.animations[eventType]
                val type = appearance?.type
                val opposite = if (appearance != null) {
                    val edge: ScreenEdge = appearance.edge ?: ScreenEdge.Left
                    edge.opposite()
                } else {
                    null
                }
                buildTransitionValues(view, transition, type, opposite)
            }
        }
    }

    /**
     * Passes the argument to getLineTop and rounds the float result to an Int; `j` does the same
     * with the bottom.
     */
    override fun b(character: Int): Int {
        return ModuleRegistry.roundToInt((payload as ResultHolder).paragraphs.getLineTop(character))
    }

    /**
     * Unlike createEnter, the Appear case uses the edge as stored, with Left as the default and no
     * flip. Disappear keeps the view's current state.
     */
    override fun createExit(view: View, eventType: Visibility): Transition {
        val _this = payload as ComponentParams
        return when (eventType) {
            Visibility.Appear -> {
                val appearance = _this.animations[eventType]
                val transition = _this.transitionParams
                val type = appearance?.type
                val edge = if (appearance != null) appearance.edge ?: ScreenEdge.Left else null
                buildTransitionValues(view, transition, type, edge)
            }

            Visibility.Disappear -> getDefaultTransitionValues(view)
        }
    }

    /**
     * Unless [flag] is set, a single line is measured from its own left edge.
     */
    override fun d(line: Int, offset: Int): Float {
        // For example, on a single-line layout with line left 12 and horizontal position 40, the
        // result is 28. With several lines, or with `flag` true, it is 40.
        val _this = payload as ResultHolder
        val value = _this.getHorizontalPosition(offset, true)
        return if (!flag && m() == 1) value - _this.getLineLeft(line) else value
    }

    /**
     * Keeps the current translations; `flag` only decides whether alpha is zeroed.
     */
    fun getDefaultTransitionValues(view: View): Transition {
        return Transition(
            if (flag) 0f else view.alpha,
            view.translationX,
            view.translationY,
        )
    }

    /**
     * Looks up [hostname] in the cache first; a fresh lookup keeps only IPv6 addresses when [flag]
     * is set and IPv4 addresses otherwise, and is cached when it found any.
     */
    override fun resolveAddresses(hostname: String): List<InetAddress> {
        // The cache is read once without the lock and again under a lock on `entries`, so
        // concurrent callers for one host run a single lookup.
        val _this = payload as HostCache
        val values = _this.entries.get(hostname)
        val ipV6 = flag

        return values ?: synchronized(_this.entries) {
            val values2 = _this.entries.get(hostname)
            values2 ?: run {
                val values3 = DnsLookup.resolveWithTimeout(hostname, 3500L).run {
                    if (ipV6) filterIsInstance<Inet6Address>() else filterIsInstance<Inet4Address>()
                }.ifEmpty {
                    null
                }
                if (values3 != null) {
                    _this.entries.put(hostname, values3)
                    values3
                } else {
                    emptyList()
                }
            }
        }
    }

    /**
     * With `flag` set and no fling in progress, the fling runs and its result is subtracted from
     * `frameInterval`. For example, 100 minus 30 gives 70. While a fling is in progress, the full
     * interval is returned. Without `flag`, the result is zero.
     */
    override suspend fun waitForTimestamp(startFrameTime: FlingVelocity, frameInterval: FlingVelocity): FlingVelocity {
        return if (flag) {
            val _this = payload as ScrollableNode
            val velocityLeft = if (_this.inProgress) {
                FlingVelocity(0L)
            } else {
                _this.performFling(frameInterval)
            }
            frameInterval.minus(velocityLeft)
        } else {
            FlingVelocity(0L)
        }
    }

    /**
     * Passes the argument straight to getLineStart.
     */
    override fun h(offset: Int): Int {
        return (payload as ResultHolder).getLineStart(offset)
    }

    /**
     * Always returns null.
     */
    override fun i(): Int? {
        return null
    }

    override fun j(character: Int): Int {
        return ModuleRegistry.roundToInt((payload as ResultHolder).paragraphs.getLineBottom(character))
    }

    /**
     * Fade zeroes alpha. MoveIn with an edge keeps alpha and computes offsets from
     * dpToPx-converted values. Left uses offsetX and duration, Right uses offsetX and blur, Top
     * uses offsetY minus delay, and Bottom uses negative offsetY minus velocity. For example, Left
     * with Start, offsetX 16 and duration 4 gives -20. Any other type, or a null edge, returns the
     * view's current values.
     */
    fun buildTransitionValues(view: View, transitionParams: TransitionParams, transitionType: TransitionType?, screenEdge: ScreenEdge?): Transition {
        return when (transitionType) {
            TransitionType.Fade -> Transition(
                0f,
                view.translationX,
                view.translationY,
            )

            TransitionType.MoveIn -> {
                if (screenEdge != null) {
                    val context = view.context
                    val fadeOut = transitionParams.fadeOut
                    val endEdge = transitionParams.endEdge
                    val fadeIn = transitionParams.fadeIn
                    val startEdge = transitionParams.startEdge
                    val blur = Base64Decoder.dpToPx(context, transitionParams.blur)
                    val duration = Base64Decoder.dpToPx(context, transitionParams.duration)
                    val velocity = Base64Decoder.dpToPx(context, transitionParams.velocity)
                    val delay = Base64Decoder.dpToPx(context, transitionParams.delay)
                    val offsetX = Base64Decoder.dpToPx(context, transitionParams.offsetX)
                    val offsetY = Base64Decoder.dpToPx(context, transitionParams.offsetY)
                    val translationX = when (screenEdge) {
                        ScreenEdge.Left -> {
                            // startEdge wins over fadeIn. If both are null, or the anchor is
                            // neither Start nor End, the current translationX stays.
                            val derivedFrom = if (startEdge != null) startEdge.value else fadeIn?.value
                            when (derivedFrom) {
                                Anchor.Start -> -offsetX - duration
                                Anchor.End -> offsetX - duration
                                else -> view.translationX
                            }
                        }

                        ScreenEdge.Right -> {
                            val derivedFrom = if (startEdge != null) startEdge.value else fadeIn?.value
                            when (derivedFrom) {
                                Anchor.Start -> -offsetX - blur
                                Anchor.End -> offsetX - blur
                                else -> view.translationX
                            }
                        }

                        else -> view.translationX
                    }
                    val translationY = when (screenEdge) {
                        // The anchor comes from endEdge, or else fadeOut. Top and Bottom give the
                        // same value, and any other anchor keeps the current translationY.
                        ScreenEdge.Top -> when (if (endEdge != null) endEdge.value else fadeOut?.value) {
                            Anchor.Top, Anchor.Bottom -> offsetY - delay
                            else -> view.translationY
                        }

                        ScreenEdge.Bottom -> when (if (endEdge != null) endEdge.value else fadeOut?.value) {
                            Anchor.Top, Anchor.Bottom -> -offsetY - velocity
                            else -> view.translationY
                        }

                        else -> view.translationY
                    }
                    Transition(
                        view.alpha,
                        translationX,
                        translationY,
                    )
                } else {
                    getDefaultTransitionValues(view)
                }
            }

            else -> getDefaultTransitionValues(view)
        }
    }

    /**
     * Line count across all paragraphs; `d` uses it to detect a single-line layout.
     */
    override fun m(): Int {
        return (payload as ResultHolder).paragraphs.lineCount
    }

    override fun n(offset: Int): Int {
        return (payload as ResultHolder).paragraphs.getLineEnd(offset, true)
    }

    override fun o(lineIndex: Int): Int {
        val value = payload as ResultHolder
        val lineCount = value.paragraphs
        lineCount.checkLineIndex(lineIndex)
        val info = lineCount.infos[ParagraphLookup.findByLine(lineIndex, lineCount.infos)]
        val layout = info.paragraph.textLayout.layout
        return if (layout.getEllipsisCount(lineIndex - info.startLineIndex) > 0) 1 else 0
    }

    fun isEnabled(): Boolean {
        return flag
    }

    /**
     * Decides the direction from the first strongly directional character among the first
     * [count] characters; falls back to [isEnabled] when there is none.
     */
    fun isRtlSequence(str: CharSequence?, count: Int): Boolean {
        // Requires a non-null string and a count from 0 to its length; anything else throws
        // IllegalArgumentException.
        if (str == null || count < 0 || str.length - count < 0) throw IllegalArgumentException()
        // With no algorithm, the answer is `flag` and no character is scanned.
        payload as DirectionAlgorithm?
            ?: return isEnabled()
        // State 2 means undecided, 1 means left-to-right and 0 means right-to-left. The loop stops
        // at the first decided character.
        var state = 2
        for (i in 0..<count) {
            if (state != 2) break
            state = when (Character.getDirectionality(str[i]).toInt()) {
                // left-to-right, including embeddings and overrides
                0, 14, 15 -> 1
                // right-to-left, including Arabic, embeddings and overrides
                1, 2, 16, 17 -> 0
                else -> 2
            }
        }
        // For example, "abc" returns false. "123" holds no character from the listed classes, so
        // it stays undecided and returns `flag`.
        return if (state != 0) if (state != 1) isEnabled() else false else true
    }

    /**
     * Clears `flag` for whichever role this instance serves, which changes transitions, lookups,
     * scrolling and `toString` alike.
     */
    fun reset() {
        flag = false
    }

    /**
     * The byte is widened and written through writeLong, as are Int and Short in writeInt and
     * writeShort.
     */
    fun writeByte(value: Byte) {
        (payload as ValueWriter).writeLong(value.toLong())
    }

    /**
     * With `flag` set and the mutator idle, deltaTime is converted to an axis float and passed
     * through reverseFloat. The result is dispatched, passed through reverseFloat again and
     * converted back to an offset. A busy mutator, or a cleared `flag`, yields 0.
     */
    override fun getNextTransitionTime(offset: Int, currentTime: Long, deltaTime: Long): Long {
        return if (flag) {
            val _this = payload as ScrollableNode
            if (_this.mutator.isBusy()) {
                0L
            } else {
                _this.toOffsetOnAxis(_this.reverseFloat(_this.mutator.dispatchDelta(_this.reverseFloat(_this.toFloatOnAxis(deltaTime)))))
            }
        } else {
            0L
        }
    }

    /**
     * Only kind 10 is customised: `flag` gives "FALL_THROUGH", otherwise the payload's text, which
     * is "null" for a null payload.
     */
    override fun toString(): String {
        return when (kind) {
            10 -> {
                if (flag) {
                    "FALL_THROUGH"
                } else {
                    payload.toString()
                }
            }

            else -> super.toString()
        }
    }

    /**
     * Forwards the character unchanged to the writer.
     */
    fun writeChar(value: Char) {
        (payload as ValueWriter).writeChar(value)
    }

    fun writeInt(value: Int) {
        (payload as ValueWriter).writeLong(value.toLong())
    }

    /**
     * Forwards the long unchanged to writeLong.
     */
    fun writeLong2(value: Long) {
        (payload as ValueWriter).writeLong(value)
    }

    /**
     * Sends the string through the writer's write method, whereas writeText uses writeString.
     */
    fun writeUtf8(v: String) {
        (payload as ValueWriter).write(v)
    }

    fun writeShort(value: Short) {
        (payload as ValueWriter).writeLong(value.toLong())
    }

    fun writeText(value: String) {
        (payload as ValueWriter).writeString(value)
    }
}
