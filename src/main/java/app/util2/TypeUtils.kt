/*
 * Holds stateless helpers for text layout and selection, packed geometry, Kotlin reflection types,
 * Koin lookup, a SQLite row count, character classes, lookup merging and unsigned conversion.
 * Positions and ranges are packed into a Long, with the first value in the high 32 bits and the
 * second in the low 32 bits; createRect, findLineAt and getSelectionRange all unpack that layout.
 * getOffsetForPosition uses findLineAt to pick a line, and getSelectionRange calls getCursorOffset
 * twice and merges the results. Every other helper reads only its arguments, apart from
 * getKoinApplicationScope, which falls back to the global cu.a_2.b.
 */
package app.util2

import android.content.ComponentCallbacks
import android.graphics.PointF
import app.ads.coroutines.e2_2
import app.dispatch2.g0_2
import app.dispatch2.k0_2
import app.dispatch2.m0_2
import app.dispatch2.o0_2
import app.dispatch2.p_2
import dq.u0_2
import java.lang.reflect.Method
import app.actions.r0_2
import s2.j2_2
import tr.a1
import tr.f0_2
import tr.h0_2
import tr.l0_2
import up.v_2
import up.y_2
import up.z_2
import xp.d0_2
import xp.t1_2

/**
 * Consolidated type, cursor, geometry, and lookup utility functions.
 */
object TypeUtils {

    fun createRect(offset: Long, size: Long): y1.b_2 {
        val width: Float
        val height: Float
        // The offset holds left in its high half and top in its low half; the size holds width and
        // height the same way. For example, offset (10, 20) and size (30, 5) give the rectangle
        // from (10, 20) to (40, 25).
        val left = java.lang.Float.intBitsToFloat((offset shr 32).toInt())
        val top = java.lang.Float.intBitsToFloat((4_294_967_295L and offset).toInt())
        width = java.lang.Float.intBitsToFloat((size shr 32).toInt())
        height = java.lang.Float.intBitsToFloat((4_294_967_295L and size).toInt())

        return y1.b_2(left, top, left + width, top + height)
    }

    /**
     * Returns -1 when there is no layout, no coordinates, or the point falls outside every line's
     * tolerance band.
     */
    fun getOffsetForPosition(state: r0_2, position: Long, config: j2_2?): Int {
        val layout = state.d()
        if (layout != null) {
            val paragraph = layout.a.b
            val coordinates = state.c()
            if (coordinates != null) {
                val localPosition = coordinates.g(position)
                val line: Int = findLineAt(paragraph, localPosition, config)
                if (line != -1) {
                    // The query point's y is the midpoint of the line's bounds, paragraph.f and
                    // paragraph.b. For example, bounds 10 and 30 query at y = 20.
                    val top = paragraph.f(line)
                    return paragraph.g(
                        y1.a_2.a(1, localPosition, (paragraph.b(line) + top) / 2.0f)
                    )
                }
            }
        }
        return -1
    }

    fun getSelectionRange(state: r0_2, start: y1.b_2, end: y1.b_2, mode: Int): Long {
        val startRange = getCursorOffset(state, start, mode)
        // If either end yields o0_2.b by o0_2.c's test, the whole result is o0_2.b.
        if (o0_2.c(startRange)) {
            return o0_2.b
        }
        val endRange = getCursorOffset(state, end, mode)
        if (o0_2.c(endRange)) {
            return o0_2.b
        }
        // Takes the smaller high half and the larger low half. For example, ranges (3, 5) and (8,
        // 12) merge to (3, 12).
        return g0_2.b(
            minOf((startRange shr 32).toInt(), (endRange shr 32).toInt()),
            maxOf((4_294_967_295L and startRange).toInt(), (4_294_967_295L and endRange).toInt())
        )
    }

    fun getMethodSignature(method: Method): String {
        val name = method.name
        // Parameter types are joined with no separator inside parentheses, each mapped by
        // xp.b_2.n, and the return type from jq.c_2.b is appended.
        val parameters: String = zo.n_2.a0(
            method.parameterTypes,
            "",
            "(",
            ")",
            xp.b_2.n,
            24
        )
        return name + parameters + jq.c_2.b(method.returnType)
    }

    fun isCursorAtBoundary(layout: m0_2, offset: Int): Boolean {
        val paragraph = layout.b
        val line = paragraph.d(offset)
        // The lookup at offset - 1 runs only when the offset is neither layout.g(line) nor the
        // line end from paragraph.c.
        if (offset == layout.g(line) || offset == paragraph.c(line, false)) {
            // At a line start or end: compare the two direction lookups at the offset
            return layout.h(offset) != layout.a(offset)
        }
        // Inside a line: compare with the previous offset
        return layout.a(offset) != layout.a(offset - 1)
    }

    fun packPoint(point: PointF): Long {
        val l: Long
        val l1: Long
        l = java.lang.Float.floatToRawIntBits(point.x).toLong()
        l1 = java.lang.Float.floatToRawIntBits(point.y).toLong() and 0xFFFFFFFFL

        return l shl 32 or l1
    }

    /**
     * Any orientation other than Vertical gets the width check. The constraint is reported through
     * e0.b_2.c only when the relevant maximum equals Int.MAX_VALUE.
     */
    fun checkScrollConstraints(constraints: Long, orientation: e2_2) {
        if (orientation == e2_2.Vertical) {
            if (o3.a_2.g(constraints) == Int.MAX_VALUE) {
                e0.b_2.c("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
            }
        } else if (o3.a_2.h(constraints) == Int.MAX_VALUE) {
            e0.b_2.c("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
        }
    }

    fun createClassType(classifier: up.d_2, arguments: List<*>, nullable: Boolean, annotations: List<*>): t1_2 {
        val classifierImpl = classifier as? d0_2
        if (classifierImpl != null) {
            val descriptor = classifierImpl.descriptor
            if (descriptor != null) {
                val typeConstructor: l0_2 = descriptor.G()
                val parameters = typeConstructor.parameters
                // The argument count must match the declared parameters. For example, two
                // parameters with one argument throws IllegalArgumentException.
                if (parameters.size != arguments.size) {
                    throw IllegalArgumentException("Class declares ${parameters.size} type parameters, but ${arguments.size} were provided.")
                }

                val attributes: h0_2 = if (annotations.isEmpty())
                    h0_2.d
                else
                    h0_2.d

                val typeParameters = typeConstructor.parameters
                val projections: List<f0_2> = arguments.mapIndexed { i: Int, argument: Any? ->
                    val projection = argument as y_2
                    val type = (projection.b as t1_2?)?.b
                    // A projection with a null variance becomes f0_2 of the matching type
                    // parameter. Otherwise the type must be non-null, because !! throws, and the
                    // variance maps INVARIANT, IN and OUT to a1's INVARIANT, IN_VARIANCE and
                    // OUT_VARIANCE.
                    val variance = when (projection.a) {
                        null -> f0_2(typeParameters[i] as u0_2)
                        z_2.INVARIANT -> f0_2(type!!, a1.INVARIANT)
                        z_2.IN -> f0_2(type!!, a1.IN_VARIANCE)
                        z_2.OUT -> f0_2(type!!, a1.OUT_VARIANCE)
                    }
                    variance
                }

                return t1_2(
                    tr.c_2.u(projections, attributes, typeConstructor, nullable),
                    null
                )
            }
        }
        // This throw is reached when the classifier is not a d0_2 or has no descriptor.
        throw `is`.a0_2("Cannot create type for an unsupported classifier: $classifier (${classifier.javaClass})")
    }

    /**
     * Same lookup order as CommonUtils.getKoinScope, minus the callbacks' own scope, and it
     * returns the application itself rather than a scope.
     */
    fun getKoinApplicationScope(callbacks: ComponentCallbacks): a4.a0_2 {
        if (callbacks is bu.a_2) {
            return callbacks.e()
        }
        val application: a4.a0_2? = cu.a_2.b
        if (application != null) {
            return application
        }
        throw IllegalStateException("KoinApplication has not been started".toString())
    }

    fun findLineAt(paragraph: p_2, position: Long, config: j2_2?): Int {
        // The tolerance c widens the accepted band on every side; a null config means an exact
        // match.
        val c: Float = if (config != null) config.c() else 0.0f
        val y = java.lang.Float.intBitsToFloat((4_294_967_295L and position).toInt())
        val nearestLine: Int = paragraph.e(y)
        // A line is accepted only if y lies in [f(line) - c, b(line) + c] and x lies in [-c,
        // paragraph.d + c]. For example, with c = 0, f = 10 and b = 30, y = 35 gives -1.
        if (!(y < paragraph.f(nearestLine) - c) && !(y > paragraph.b(nearestLine) + c)) {
            val x = java.lang.Float.intBitsToFloat((position shr 32).toInt())
            if (!(x < -c) && !(x > paragraph.d + c)) {
                return nearestLine
            }
        }
        return -1
    }

    fun getCursorOffset(state: r0_2, rect: y1.b_2, mode: Int): Long {
        var paragraph: p_2? = null
        val layout = state.d()
        if (layout != null) {
            paragraph = layout.a.b
        }
        val coordinates = state.c()
        if (paragraph != null && coordinates != null) {
            // The rectangle is shifted by coordinates.g(0L) before the paragraph query; with no
            // paragraph or no coordinates, the result is o0_2.b.
            return paragraph.h(rect.h(coordinates.g(0L)), mode, k0_2.b)
        }
        return o0_2.b
    }

    fun getChangesCount(connection: y8.a_2): Int {
        // SQLite's changes() reports the rows changed by the latest INSERT, UPDATE or DELETE on
        // this connection.
        val statement: y8.c_2 = connection.P("SELECT changes()")
        val changes: Long = try {
            statement.step()
            statement.getLong(0)
        } catch (e: Throwable) {
            // On failure, the statement goes to jo.a_2.q along with the throwable, and then the
            // throwable is rethrown. On success, q is called with null.
            try {
                throw e
            } finally {
                jo.a_2.q(statement, e)
            }
        }
        jo.a_2.q(statement, null)
        return changes.toInt()
    }

    fun createInvariantProjection(type: v_2): y_2 {
        return y_2(z_2.INVARIANT, type)
    }

    fun isPunctuation(codePoint: Int): Boolean {
        val type = Character.getType(codePoint)
        // These are Java's punctuation categories: connector, dash, end, final quote, initial
        // quote, other and start.
        return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21
    }

    fun isWhitespaceChar(codePoint: Int): Boolean {
        // Code point 160 is the no-break space, which Character.isWhitespace does not count.
        return Character.isWhitespace(codePoint) || codePoint == 160
    }

    fun isWordSeparator(codePoint: Int): Boolean {
        // Whitespace, including the no-break space, counts as a separator, except for line
        // separators (type 13), paragraph separators (type 14) and '\n' (10). For example, a space
        // gives true and '\n' gives false.
        return if ((isWhitespaceChar(codePoint) && Character.getType(codePoint) != 14) && Character.getType(codePoint) != 13 && codePoint != 10) {
            true
        } else {
            false
        }
    }

    /**
     * When target is null, a single key returns the map value directly, which may be null; several
     * keys collect into a new w7.f_2; an empty array returns null. A key missing from the map
     * passes null to a().
     */
    fun mergeLookupResults(target: w7.f_2?, keys: Array<String>?, map: MutableMap<String, w7.f_2>): w7.f_2? {
        if (target == null) {
            if (keys == null) {
                return null
            }
            if (keys.size == 1) {
                return map[keys[0]]
            }
            if (keys.size > 1) {
                val combined = w7.f_2()
                for (str in keys) {
                    combined.a(map[str])
                }
                return combined
            }
            return target
        }
        if (keys != null && keys.size == 1) {
            target.a(map[keys[0]])
        } else if (keys != null && keys.size > 1) {
            for (str2 in keys) {
                target.a(map[str2])
            }
        }
        return target
    }

    fun unsignedLongToDouble(value: Long): Double {
        // Treats value as unsigned. The top 53 bits fit a double exactly and are scaled back by
        // 2048, then the low 11 bits are added. For example, -1L gives (2^53 - 1) * 2048 + 2047 =
        // 2^64 - 1, which rounds to 1.8446744073709552E19.
        return (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)
    }
}
