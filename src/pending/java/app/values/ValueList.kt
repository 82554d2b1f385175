/*
 * Backs several unrelated roles with one list, items, chosen by the constructor and the mode
 * field. In mode 0 it is a start-time-ordered timeline of SampleEntry; in any other mode the
 * timeline methods use CueEntry. The same list also serves as the stack that parse grows and
 * shrinks, as flat alternating name/value strings, as path segments, as a list sorted by
 * sortIndex, and, in mode 9, as the controllers that track combines. Each method casts elements to
 * the type its role expects, so mixing roles in one instance throws ClassCastException. Timeline
 * queries rely on the start order that the two insert methods keep.
 */
package app.values

import android.net.ConnectivityManager
import android.os.Build
import bt.HeaderSet
import com.google.common.collect.ImmutableList
import com.google.common.collect.Iterables
import em.SampleEntry
import f2.CloseSegment
import f2.CubicSegment
import f2.HorizontalLineSegment
import f2.LineSegment
import f2.MoveSegment
import f2.QuadSegment
import f2.RectSegment
import f2.SmoothCubicSegment
import f2.VerticalLineSegment
import app.paging.flow.FlowAdapter
import io.appmetrica.analytics.impl.bp_2
import io.bidmachine.k_2
import io.sentry.n1_2
import io.sentry.o1_2
import io.sentry.p1_2
import io.sentry.q1_2
import io.sentry.r1_2
import io.sentry.s1_2
import io.sentry.t1_2
import io.sentry.u1_2
import io.sentry.v1_2
import jk.Assertions
import kotlinx.coroutines.flow.Flow
import ls.FlowOperators
import ma.OrderedEntry
import o6.ListSource
import constraints.NetworkRequestConstraintController
import p9.TrackerCollector
import p9.TrackerFilter
import p9.TrackerMatcher
import p9.TrackerSource
import q7.CueEntry
import q9.TrackerSet
import app.work.query.WorkSpec
import x5.ExoLogger
import java.util.Collections

/** Marks a time that has not been set. */
private const val TIME_UNSET = -9223372036854775807L

/**
 * The instance's role is fixed by which constructor built it. Methods for a different role still
 * compile and run, but fail on the element casts.
 */
class ValueList : TimelineIndex, ListSource {

    /** Selects which of the behaviours of this list the instance serves. */
    @JvmField
    val mode: Int

    /**
     * After construction this is null only for mode 7. In that mode insertSorted and merge create
     * the list, and toString handles the null. Every other method dereferences it with !! and
     * throws NullPointerException.
     */
    @JvmField
    var items: ArrayList<Any?>? = null

    /**
     * Copies the caller's list, so later changes to that list do not reach this one. A null
     * argument gives an empty list.
     */
    constructor(list: List<*>?) {
        mode = 5
        val source = list ?: ArrayList<Any?>(0)
        items = ArrayList<Any?>(source)
    }

    /**
     * Empty list presized to capacity, used in mode 6.
     */
    constructor(capacity: Int) {
        mode = 6
        items = ArrayList(capacity)
    }

    /** The first parameter only tells this constructor apart from the capacity one. */
    constructor(marker: Byte, mode: Int) {
        this.mode = mode
        // Modes other than 7 differ only in initial capacity; each starts empty.
        when (mode) {
            1 -> items = ArrayList(20)
            2 -> items = ArrayList()
            3 -> items = ArrayList(32)
            4 -> items = ArrayList()
            // With no list, the !!-based methods throw until insertSorted or merge allocates one.
            7 -> items = null
            8 -> items = ArrayList()
            else -> items = ArrayList()
        }
    }

    constructor(trackers: TrackerSet) {
        mode = 9
        // One controller per battery, storage and network condition. The network state tracker
        // feeds four of them.
        val batteryChargingController = TrackerCollector(trackers.batteryChargingTracker, 0)
        val batteryNotLowController = TrackerCollector(trackers.batteryNotLowTracker)
        val storageNotLowController = TrackerCollector(trackers.storageNotLowTracker, 4)
        val networkStateTracker = trackers.networkStateTracker
        val networkConnectedController = TrackerCollector(networkStateTracker, 2)
        val networkUnmeteredController = TrackerCollector(networkStateTracker, 3)
        val networkMatcher = TrackerMatcher(networkStateTracker)
        val networkFilter = TrackerFilter(networkStateTracker)
        val networkRequestController: NetworkRequestConstraintController?
        if (Build.VERSION.SDK_INT >= 28) {
            val context = trackers.context
            // "connectivity" is the system service name for ConnectivityManager.
            val manager = context.getSystemService("connectivity") as ConnectivityManager
            networkRequestController = NetworkRequestConstraintController(manager)
        } else {
            networkRequestController = null
        }
        // Array order is kept, and track visits controllers in this order.
        items = arrayOf<TrackerSource?>(
            batteryChargingController,
            batteryNotLowController,
            storageNotLowController,
            networkConnectedController,
            networkUnmeteredController,
            networkMatcher,
            networkFilter,
            networkRequestController
        ).filterNotNullTo(ArrayList())
    }

    /** Reads one JSON token and continues until the current value is complete. */
    fun parse(reader: v1_2) {
        // entries works as a stack. Its top is the innermost open container, or a pending member
        // name waiting for its value.
        val entries = items!!
        val jsonReader = reader.c as io.sentry.vendor.gson.stream.a_2
        val done: Boolean
        // Case 1 pushes the r1_2 container that handleContainerEnd and handlePrimitive append
        // values to. Case 3 pushes the s1_2 container they put named values into. Case 5 pushes
        // the name as a t1_2. Cases 2 and 4 close the top container.
        when (o1_2.`$SwitchMap$io$sentry$vendor$gson$stream$b_2`[jsonReader.r0().ordinal]) {
            1 -> {
                jsonReader.m()
                entries.add(r1_2())
                done = false
            }
            2 -> {
                jsonReader.q()
                done = handleContainerEnd()
            }
            3 -> {
                reader.n()
                entries.add(s1_2())
                done = false
            }
            4 -> {
                reader.o()
                done = handleContainerEnd()
            }
            5 -> {
                entries.add(t1_2(jsonReader.c0()))
                done = false
            }
            6 -> done = handlePrimitive(n1_2(reader, 0))
            7 -> done = handlePrimitive(k_2(5, this, reader))
            8 -> done = handlePrimitive(n1_2(reader, 1))
            9 -> {
                jsonReader.j0()
                done = handlePrimitive(bp_2(21))
            }
            // Case 10 stops reading without touching the stack.
            10 -> done = true
            else -> done = false
        }
        // Each call consumes one token and recurses, so the call depth grows with the number of
        // tokens in the document.
        if (!done) {
            parse(reader)
        }
    }

    /**
     * Pops the top of the stack. On an empty list it returns without throwing.
     */
    fun closeCurrentProgressWithFailure() {
        val entries = this.items!!
        if (entries.isEmpty()) return
        entries.removeAt(entries.size - 1)
    }

    fun canShowAd(width: Float, height: Float, stopColor: Float, stopOffset: Float) {
        this.items!!.add(RectSegment(width, height, stopColor, stopOffset))
    }

    /**
     * Reads items as name/value pairs at even/odd indexes and removes every pair whose name
     * matches, ignoring case.
     */
    fun loadActivityInfo(name: String) {
        val entries = this.items!!
        var i = 0
        // A matching name in the last slot of an odd-sized list has no value after it, and the
        // second removeAt throws IndexOutOfBoundsException.
        while (i < entries.size) {
            if (name.equals(entries[i] as String?, ignoreCase = true)) {
                entries.removeAt(i)
                entries.removeAt(i)
                // Going back two cancels the step below, so the pair that slid into index i is
                // also checked. Example: [A,1,B,2] removing "a" leaves [B,2] with i back at 0.
                i -= 2
            }
            i += 2
        }
    }

    /** Tracks the constraints of [spec] with every controller that applies to it. */
    fun track(spec: WorkSpec): Flow<*> {
        // Keeps list order and only the controllers whose hasConstraint accepts spec. The others
        // contribute no flow.
        val matching = ArrayList<TrackerSource>()
        for (element in items!!) {
            if ((element as TrackerSource).hasConstraint(spec)) {
                matching.add(element)
            }
        }
        val flows = matching.map { it.track(spec.constraints) }
        val flowArray = flows.toList().toTypedArray()
        return FlowOperators.distinctUntilChanged(FlowAdapter(flowArray, 8))
    }

    fun recordFrameTime(x: Float) {
        this.items!!.add(HorizontalLineSegment(x))
    }

    /**
     * Takes the last entry starting at or before timeUs. It returns that entry's cues unless the
     * entry's end is set and already reached. Example: an entry 100–200 gives its cues at 150 and
     * an empty list at 200.
     */
    override fun getCuesAt(timeUs: Long): ImmutableList<*> {
        when (mode) {
            0 -> {
                var index = indexOfFirstAfter(timeUs)
                val cues: ImmutableList<*>
                if (index == 0) {
                    cues = ImmutableList.of<Any>()
                } else {
                    val entries = this.items!!
                    index--
                    val entry = entries[index] as SampleEntry
                    val endTimeUs = entry.endTimeUs
                    // An unset end keeps the entry showing until a later entry starts.
                    cues = if (endTimeUs != TIME_UNSET && timeUs >= endTimeUs) ImmutableList.of<Any>() else entry.cues
                }
                return cues
            }
            else -> {
                var index = indexOfFirstAfter(timeUs)
                val cues: ImmutableList<*>
                if (index == 0) {
                    cues = ImmutableList.of<Any>()
                } else {
                    val entries = this.items!!
                    index--
                    val entry = entries[index] as CueEntry
                    val endTimeUs = entry.endTimeUs
                    cues = if (endTimeUs != TIME_UNSET && timeUs >= endTimeUs) ImmutableList.of<Any>() else entry.cues
                }
                return cues
            }
        }
    }

    /** Returns [Long.MIN_VALUE] when no later change exists. */
    override fun getNextCueChangeTime(timeUs: Long): Long {
        when (mode) {
            0 -> {
                val entries = this.items!!
                val empty = entries.isEmpty()
                // Long.MIN_VALUE stays the answer for an empty list or when nothing changes after
                // timeUs.
                var result = Long.MIN_VALUE
                if (!empty) {
                    if (timeUs >= (entries[0] as SampleEntry).startTimeUs) {
                        for (i in 1 until entries.size) {
                            val entry = entries[i] as SampleEntry
                            val startTimeUs = entry.startTimeUs
                            // This is the first entry starting after timeUs. The change is the
                            // previous entry's end if that falls strictly between timeUs and this
                            // start, otherwise this start. Example: previous ends 180, next starts
                            // 300: timeUs 150 gives 180, timeUs 190 gives 300.
                            if (timeUs < startTimeUs) {
                                result = (entries[i - 1] as SampleEntry).endTimeUs
                                if (result != TIME_UNSET && result > timeUs && result < startTimeUs) {
                                    return result
                                }
                                return startTimeUs
                            }
                        }
                        // Past every start, the only change left is the last entry's end, if it is
                        // set and still ahead.
                        val lastEndTimeUs = (Iterables.getLast(entries) as SampleEntry).endTimeUs
                        if (lastEndTimeUs != TIME_UNSET && timeUs < lastEndTimeUs) {
                            result = lastEndTimeUs
                        }
                        return result
                    }
                    // Before the first start, the next change is that start.
                    result = (entries[0] as SampleEntry).startTimeUs
                }
                return result
            }
            else -> {
                val entries = this.items!!
                val empty = entries.isEmpty()
                var result = Long.MIN_VALUE
                if (!empty) {
                    if (timeUs >= (entries[0] as CueEntry).startTimeUs) {
                        for (i in 1 until entries.size) {
                            val entry = entries[i] as CueEntry
                            val startTimeUs = entry.startTimeUs
                            if (timeUs < startTimeUs) {
                                result = (entries[i - 1] as CueEntry).endTimeUs
                                if (result != TIME_UNSET && result > timeUs && result < startTimeUs) {
                                    return result
                                }
                                return startTimeUs
                            }
                        }
                        val lastEndTimeUs = (Iterables.getLast(entries) as CueEntry).endTimeUs
                        if (lastEndTimeUs != TIME_UNSET && timeUs < lastEndTimeUs) {
                            result = lastEndTimeUs
                        }
                        return result
                    }
                    result = (entries[0] as CueEntry).startTimeUs
                }
                return result
            }
        }
    }

    override fun discardCuesBefore(timeUs: Long) {
        when (mode) {
            0 -> {
                val entries = this.items!!
                // Example: starts [0,100,200] and timeUs 150 give index 2. If the entry at 100
                // ends at 120, both earlier entries go; if it ends at 180 or is unset, only the
                // first goes.
                val index = indexOfFirstAfter(timeUs)
                if (index != 0) {
                    val endTimeUs = (entries[index - 1] as SampleEntry).endTimeUs
                    // Keep the last started entry while it is still showing.
                    entries.subList(0, if (endTimeUs == TIME_UNSET || endTimeUs >= timeUs) index - 1 else index).clear()
                }
            }
            else -> {
                // Unlike mode 0, this keeps the last started entry whether or not it is still
                // showing at timeUs.
                val index = indexOfFirstAfter(timeUs)
                // Example: starts [0,100,200] and timeUs 150 give index 2, so only the entry at 0
                // is removed.
                if (index > 0) {
                    this.items!!.subList(0, index - 1).clear()
                }
            }
        }
    }

    /**
     * Both branches empty the list, so mode makes no difference here.
     */
    override fun clear() {
        when (mode) {
            0 -> this.items!!.clear()
            else -> this.items!!.clear()
        }
    }

    override fun getPreviousCueChangeTime(timeUs: Long): Long {
        when (mode) {
            0 -> {
                val entries = this.items!!
                val empty = entries.isEmpty()
                // TIME_UNSET is returned for an empty list or a timeUs before the first start.
                var result = TIME_UNSET
                if (!empty && timeUs >= (entries[0] as SampleEntry).startTimeUs) {
                    var i = 1
                    while (i < entries.size) {
                        result = (entries[i] as SampleEntry).startTimeUs
                        // A timeUs exactly on a start is itself the previous change.
                        if (timeUs == result) {
                            return result
                        }
                        if (timeUs >= result) {
                            i++
                            continue
                        }
                        // timeUs lies between the previous entry's start and this one. The answer
                        // is the previous end if it has passed, otherwise the previous start.
                        // Example: previous 100–180, next 300: timeUs 250 gives 180, timeUs 150
                        // gives 100.
                        val previous = entries[i - 1] as SampleEntry
                        result = previous.endTimeUs
                        if (result == TIME_UNSET || result > timeUs) {
                            return previous.startTimeUs
                        }
                        return result
                    }
                    // After every start, the same rule is applied to the last entry.
                    val last = Iterables.getLast(entries) as SampleEntry
                    result = last.endTimeUs
                    if (result == TIME_UNSET || timeUs < result) {
                        return last.startTimeUs
                    }
                    return result
                }
                return result
            }
            else -> {
                val entries = this.items!!
                val empty = entries.isEmpty()
                var result = TIME_UNSET
                if (!empty && timeUs >= (entries[0] as CueEntry).startTimeUs) {
                    var i = 1
                    while (i < entries.size) {
                        result = (entries[i] as CueEntry).startTimeUs
                        if (timeUs == result) {
                            return result
                        }
                        if (timeUs >= result) {
                            i++
                            continue
                        }
                        val previous = entries[i - 1] as CueEntry
                        result = previous.endTimeUs
                        if (result == TIME_UNSET || result > timeUs) {
                            return previous.startTimeUs
                        }
                        return result
                    }
                    val last = Iterables.getLast(entries) as CueEntry
                    result = last.endTimeUs
                    if (result == TIME_UNSET || timeUs < result) {
                        return last.startTimeUs
                    }
                    return result
                }
                return result
            }
        }
    }

    /**
     * Inserts entry after the last entry whose start is not later, so equal starts keep arrival
     * order. Returns whether entry shows at timeUs and no later-placed entry has started by then.
     * Example: starts [100,200], new start 150, end unset, timeUs 250: the entry at 200 clears the
     * flag, and the entry goes in at index 1 with false returned.
     */
    override fun clearLearningCodeFromPrefs(entry: CueEntry, timeUs: Long): Boolean {
        val entries = items!!
        val startTimeUs = entry.startTimeUs
        ExoLogger.checkArgument(startTimeUs != TIME_UNSET)
        var z = startTimeUs <= timeUs && (entry.endTimeUs == TIME_UNSET || timeUs < entry.endTimeUs)
        // Scanning from the end makes appends in start order cost one comparison.
        var i = entries.size - 1
        while (i >= 0) {
            if (startTimeUs >= (entries[i] as CueEntry).startTimeUs) {
                entries.add(i + 1, entry)
                return z
            }
            if ((entries[i] as CueEntry).startTimeUs <= timeUs) {
                z = false
            }
            i--
        }
        entries.add(0, entry)
        return z
    }

    /**
     * Same insertion rule and return value as clearLearningCodeFromPrefs, applied to the
     * SampleEntry timeline of mode 0.
     */
    override fun addSampleEntry(sampleEntry: SampleEntry, timeUs: Long): Boolean {
        val entries = items!!
        val startTimeUs = sampleEntry.startTimeUs
        Assertions.checkArgument(startTimeUs != TIME_UNSET)
        var showing = startTimeUs <= timeUs && (sampleEntry.endTimeUs == TIME_UNSET || timeUs < sampleEntry.endTimeUs)
        var index = entries.size - 1
        while (index >= 0) {
            if (startTimeUs >= (entries[index] as SampleEntry).startTimeUs) {
                entries.add(index + 1, sampleEntry)
                return showing
            }
            if ((entries[index] as SampleEntry).startTimeUs <= timeUs) {
                showing = false
            }
            index--
        }
        entries.add(0, sampleEntry)
        return showing
    }

    fun add(element: Any?) {
        this.items!!.add(element)
    }

    fun canShowAdVertical(name: String, value: String) {
        io.sentry.config.a_2.I(name)
        io.sentry.config.a_2.J(value, name)
        io.sentry.config.a_2.p(this, name, value)
    }

    /** Inserts [entry] before the first entry with a greater sort index. */
    fun insertSorted(entry: OrderedEntry) {
        if (this.items == null) this.items = ArrayList()
        var i = 0
        while (i < this.items!!.size) {
            // Only a strictly greater sortIndex stops the scan, so equal indexes keep their
            // arrival order.
            if ((this.items!![i] as OrderedEntry).key.sortIndex > entry.key.sortIndex) {
                this.items!!.add(i, entry)
                return
            }
            i++
        }
        this.items!!.add(entry)
    }

    /**
     * Inserts other's entries one at a time, so the result stays sorted if this list was. The work
     * grows with the product of the two sizes. A null list in other leaves this one untouched.
     */
    fun merge(other: ValueList) {
        if (other.items != null) {
            if (this.items == null) this.items = ArrayList(other.items!!.size)
            for (element in other.items!!) {
                insertSorted(element as OrderedEntry)
            }
        }
    }

    /** Splits a raw "name:value" line; a leading ':' is part of the value. */
    fun addHeaderLine(line: String) {
        // Searching from index 1 skips a leading ':'. Example: "a:b" gives name "a" and value "b";
        // ":x:y" gives name ":x" and value "y".
        val index = line.indexOf(':', 1)
        if (index != -1) {
            val name = line.substring(0, index)
            val value = line.substring(index + 1)
            addLenient(name, value)
            return
        }
        // With no later colon, a leading ':' is dropped and the rest is the value. An empty line
        // reaches this index and throws StringIndexOutOfBoundsException.
        if (line[0] == ':') {
            val value = line.substring(1)
            addLenient("", value)
            return
        }
        addLenient("", line)
    }

    fun addLenient(name: String, value: String) {
        io.sentry.config.a_2.p(this, name, value)
    }

    /** Appends the elements of an array, collection, iterable or iterator. */
    fun addSpread(container: Any?) {
        // A null container adds nothing. Any type other than those listed throws
        // UnsupportedOperationException.
        val entries = this.items!!
        if (container != null) {
            if (container is Array<*>) {
                // An empty array adds nothing and does not reach the throw.
                if (container.size > 0) {
                    entries.ensureCapacity(entries.size + container.size)
                    Collections.addAll(entries, *container)
                    return
                }
            } else {
                // Collection is tested before Iterable so it can be added in one addAll step.
                if (container is Collection<*>) {
                    entries.addAll(container)
                    return
                }
                if (container is Iterable<*>) {
                    for (element in container) {
                        entries.add(element)
                    }
                } else {
                    if (container !is Iterator<*>) {
                        throw UnsupportedOperationException("Don't know how to spread " + container.javaClass.toString())
                    }
                    while (container.hasNext()) {
                        entries.add(container.next())
                    }
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun clearAllSmartLockWarnings(): HeaderSet {
        return HeaderSet((this.items!! as List<String>).toTypedArray())
    }

    fun addCloseSegment() {
        // Every close shares the single CloseSegment instance.
        this.items!!.add(CloseSegment.INSTANCE)
    }

    fun addCubicSegment(controlX1: Float, controlY1: Float, controlX2: Float, controlY2: Float, endX: Float, endY: Float) {
        this.items!!.add(CubicSegment(controlX1, controlY1, controlX2, controlY2, endX, endY))
    }

    fun transmitTrackingReports(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        this.items!!.add(SmoothCubicSegment(x1, y1, x2, y2, x3, y3))
    }

    /** Returns the value of the last pair whose name matches [name], ignoring case. */
    fun get(name: String): String? {
        val entries = this.items!!
        // Walks pairs from the end, so the latest value for a repeated name wins. Example:
        // [A,1,a,2] with "A" gives "2".
        for (i in entries.size - 2 downTo 0 step 2) {
            if (name.equals(entries[i] as String?, ignoreCase = true)) {
                return entries[i + 1] as String?
            }
        }
        return null
    }

    /**
     * Returns the top of the JSON stack, or null when the stack is empty. A top that is not a q1_2
     * throws ClassCastException.
     */
    fun currentToken(): q1_2? {
        val entries = this.items!!
        if (entries.isEmpty()) {
            return null
        }
        return entries[entries.size - 1] as q1_2
    }

    /** Returns the index of the first entry that starts after [timeUs]. */
    fun indexOfFirstAfter(timeUs: Long): Int {
        // An entry starting exactly at timeUs counts as not after it. Example: starts
        // [0,100,100,200] and timeUs 100 give 3. An empty list gives 0.
        when (mode) {
            0 -> {
                val entries = this.items!!
                for (i in 0 until entries.size) {
                    if (timeUs < (entries[i] as SampleEntry).startTimeUs) {
                        return i
                    }
                }
                return entries.size
            }
            else -> {
                val entries = this.items!!
                for (i in 0 until entries.size) {
                    if (timeUs < (entries[i] as CueEntry).startTimeUs) {
                        return i
                    }
                }
                return entries.size
            }
        }
    }

    override fun toString(): String {
        when (mode) {
            // In mode 7, each entry goes on its own line with a trailing newline. A null list
            // gives an empty string, and other modes use the default Object string.
            7 -> {
                val result: String
                if (items == null) {
                    result = ""
                } else {
                    val builder = StringBuilder()
                    for (entry in items!!) {
                        builder.append((entry as OrderedEntry).toString())
                        builder.append('\n')
                    }
                    result = builder.toString()
                }
                return result
            }
            else -> return super.toString()
        }
    }

    /** Folds a finished array or object into its parent; returns true at the root. */
    fun handleContainerEnd(): Boolean {
        // Reaching size 1 means the closed container is the root. It stays on the stack as the
        // parse result, and parsing stops.
        val entries = this.items!!
        if (entries.size == 1) {
            return true
        }
        // Pops the finished container. If a member name is under it, that name is popped as well,
        // and the container is stored in the enclosing map under the name. Otherwise it is
        // appended to the enclosing array.
        val value = currentToken()
        closeCurrentProgressWithFailure()
        if (currentToken() is t1_2) {
            val name = currentToken() as t1_2?
            closeCurrentProgressWithFailure()
            val map = currentToken() as s1_2?
            if (name != null && value != null && map != null) {
                map.a.put(name.a, value.value)
            }
        } else if (currentToken() is r1_2) {
            val array = currentToken() as r1_2?
            if (value != null && array != null) {
                array.a.add(value.value)
            }
        }
        return false
    }

    /** Stores a primitive in its parent; returns true when it is the whole document. */
    fun handlePrimitive(source: p1_2): Boolean {
        // A primitive with an empty stack is the whole document, so it is wrapped as u1_2 and
        // parsing ends.
        val value = source.d()
        if (currentToken() == null && value != null) {
            this.items!!.add(u1_2(value))
            return true
        }
        // A null primitive with an empty stack falls past the first test and is neither stored nor
        // ends the parse. Inside an object, the pending name is popped and the value, null
        // included, is put under it.
        if (currentToken() is t1_2) {
            val name = currentToken() as t1_2
            closeCurrentProgressWithFailure()
            (currentToken() as s1_2).a.put(name.a, value)
        } else if (currentToken() is r1_2) {
            (currentToken() as r1_2).a.add(value)
        }
        return false
    }

    fun recordPrecacheCount(y: Float) {
        // Appends a vertical line segment to y, alongside the other segment builders that share
        // this list.
        this.items!!.add(VerticalLineSegment(y))
    }

    fun addLineSegment(x: Float, y: Float) {
        this.items!!.add(LineSegment(x, y))
    }

    fun addMoveSegment(x: Float, y: Float) {
        this.items!!.add(MoveSegment(x, y))
    }

    fun addQuadSegment(x: Float, y: Float) {
        this.items!!.add(QuadSegment(x, y))
    }
}
