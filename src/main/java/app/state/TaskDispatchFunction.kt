/*
 * Single function object that uses a fixed caseIndex to pick one of many unrelated small tasks and
 * applies it to its one argument. The branches set semantics properties, configure a keyframe
 * track, build a CollapsingState from a three-number list, look up serializers and iterators, run
 * SQLite queries and deletes against a Database, and test single characters. Each branch casts p1
 * to the type it needs, so an argument of the wrong type throws ClassCastException. Depending on
 * the branch, the result is Unit, a computed value, or a thrown exception.
 */
package app.state

import api.dto.ConnectionAction
import androidx.compose.ui.semantics.SemanticsConfiguration
import codec.StringCodec
import com.yandex.div.internal.parser.JsonParsers
import converters.Converters
import app.db.entity.ConnectionHistory
import app.db.entity.DeviceGuid
import errors.Failures
import java.util.UUID
import kotlin.reflect.KClass
import motion.KeyframeConfig
import node.TraversableNode
import semantics.SemanticsKeys
import semantics.SemanticsSetters
import sequences.ElementSequence
import serialization.SerializerLookup
import sqlite.Database
import statements.StatementColumns
import text.LayoutResult
import tokens.EasingTokens

internal class TaskDispatchFunction(val caseIndex: Int) : (Any?) -> Any? {

    constructor(receiver: Any?, caseIndex: Int) : this(caseIndex)

    /**
     * Indexes 0 through 28 have explicit branches; every other value, negative ones included,
     * falls through to the ':' character test at the end.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            SemanticsSetters.setRole(p1 as SemanticsConfiguration, 4)
            Unit
        }
        1 -> {
            // Returns true for any AnchorValue; any other argument fails the cast instead.
            p1 as AnchorValue
            true
        }
        2 -> {
            val keyframes = p1 as KeyframeConfig
            // The track runs 6000 ms in four 1500 ms steps, and each value is reached 300 ms into
            // its step and held for 1200 ms. For example, 90 holds from 300 to 1500, 180 from 1800
            // to 3000, and so on up to 360, which holds from 4800 to 6000.
            keyframes.durationMillis = 6000
            val start = 90f
            // Only this first keyframe gets an explicit easing; the later ones are set with time
            // and value alone.
            keyframes.at(300, start).easing = EasingTokens.standard
            keyframes.at(1500, start)
            val middle = 180f
            keyframes.at(1800, middle)
            keyframes.at(3000, middle)
            val end = 270f
            keyframes.at(3300, end)
            keyframes.at(4500, end)
            val complete = 360f
            keyframes.at(4800, complete)
            keyframes.at(6000, complete)
            Unit
        }
        3 -> {
            SemanticsKeys.groupFlag.set(p1 as SemanticsConfiguration, true)
            Unit
        }
        4 -> {
            p1 as LayoutResult
            Unit
        }
        5 -> {
            // Expects at least three Number elements; a shorter list throws
            // IndexOutOfBoundsException, and any extra elements are ignored.
            val values = p1 as List<*>
            CollapsingState(
                (values[0] as Number).toFloat(),
                (values[1] as Number).toFloat(),
                (values[2] as Number).toFloat()
            )
        }
        // Returns whatever SerializerLookup gives for the class.
        6 -> SerializerLookup.forClass(p1 as KClass<*>)
        7 -> {
            p1 as SemanticsConfiguration
            Unit
        }
        8 -> {
            p1 as SemanticsConfiguration
            Unit
        }
        9 -> {
            (p1 as TraversableNode?)
                ?: throw NullPointerException("null cannot be cast to non-null type androidx.compose.material3.internal.ParentSemanticsNode")
            throw ClassCastException()
        }
        10 -> {
            (p1 as TraversableNode?)
                ?: throw NullPointerException("null cannot be cast to non-null type androidx.compose.material3.internal.ParentSemanticsNode")
            throw ClassCastException()
        }
        11 -> (p1 as ElementSequence).iterator()
        12 -> (p1 as Iterable<*>).iterator()
        // True only when the argument is null.
        13 -> p1 == null
        14 -> throw Failures.unexpected(p1)
        15 -> throw Failures.unexpected(p1)
        16 -> throw Failures.unexpected(p1)
        17 -> throw Failures.unexpected(p1)
        18 -> {
            // Rows come back oldest first, ordered by created_at ascending; an empty table yields
            // an empty list.
            val stmt = (p1 as Database).prepare("SELECT * FROM con_ory order by created_at ASC")
            try {
                // Column positions are resolved by name once, before the loop, so each row is read
                // by index.
                val _columnIndexOfId = StatementColumns.columnIndexOrThrow(stmt, "id")
                val _columnIndexOfVip = StatementColumns.columnIndexOrThrow(stmt, "vip")
                val _columnIndexOfVsip = StatementColumns.columnIndexOrThrow(stmt, "vsip")
                val _columnIndexOfCip = StatementColumns.columnIndexOrThrow(stmt, "cip")
                val _columnIndexOfVsc = StatementColumns.columnIndexOrThrow(stmt, "vsc")
                val _columnIndexOfN = StatementColumns.columnIndexOrThrow(stmt, "n")
                val _columnIndexOfA = StatementColumns.columnIndexOrThrow(stmt, "a")
                val _columnIndexOfSr = StatementColumns.columnIndexOrThrow(stmt, "sr")
                val _columnIndexOfMsoi = StatementColumns.columnIndexOrThrow(stmt, "msoi")
                val _columnIndexOfMsoo = StatementColumns.columnIndexOrThrow(stmt, "msoo")
                val _columnIndexOfCreatedate = StatementColumns.columnIndexOrThrow(stmt, "created_at")
                val list = ArrayList<ConnectionHistory>()
                while (stmt.step()) {
                    // The stored id is read as a Long and narrowed to Int.
                    val _tmpId = stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpVip = Converters.decodeValue(stmt.getText(_columnIndexOfVip))
                    val _tmpVsip = Converters.decodeValue(stmt.getText(_columnIndexOfVsip))
                    val _tmpCip = Converters.decodeValue(stmt.getText(_columnIndexOfCip))
                    val _tmpVsc = Converters.decodeValue(stmt.getText(_columnIndexOfVsc))
                    val _tmpN = Converters.decodeValue(stmt.getText(_columnIndexOfN))
                    val _tmpActionText = stmt.getText(_columnIndexOfA)
                    // The action text is decoded first and then matched to a ConnectionAction
                    // constant by name; valueOf throws IllegalArgumentException when no constant
                    // matches.
                    val _tmpA = ConnectionAction.valueOf(StringCodec.Android.decode(_tmpActionText))
                    val _tmpSr = Converters.decodeValue(stmt.getText(_columnIndexOfSr))
                    val _tmpMsoi = Converters.decodeValue(stmt.getText(_columnIndexOfMsoi))
                    val _tmpMsoo = Converters.decodeValue(stmt.getText(_columnIndexOfMsoo))
                    val _tmpCreatedate = stmt.getLong(_columnIndexOfCreatedate)
                    list.add(
                        ConnectionHistory(
                            _tmpId,
                            _tmpVip,
                            _tmpVsip,
                            _tmpCip,
                            _tmpVsc,
                            _tmpN,
                            _tmpA,
                            _tmpSr,
                            _tmpMsoi,
                            _tmpMsoo,
                            _tmpCreatedate,
                        )
                    )
                }
                list
            } finally {
                // The finally block closes the statement on every path, including a throw from
                // decoding or valueOf.
                stmt.close()
            }
        }
        19 -> {
            // Reads at most one row; with no row the branch returns null instead of a DeviceGuid.
            val stmt = (p1 as Database).prepare("SELECT * FROM guid limit 1")
            try {
                val _columnIndexOfId = StatementColumns.columnIndexOrThrow(stmt, "id")
                val _columnIndexOfGuid = StatementColumns.columnIndexOrThrow(stmt, "guid")
                val _columnIndexOfFingerprint = StatementColumns.columnIndexOrThrow(stmt, "fingerprint")
                val _columnIndexOfTtl = StatementColumns.columnIndexOrThrow(stmt, "ttl")
                if (stmt.step()) {
                    val _tmpId = stmt.getLong(_columnIndexOfId).toInt()
                    // A SQL NULL guid column yields a null UUID; non-null text is decoded and
                    // parsed, and UUID.fromString throws IllegalArgumentException on malformed
                    // input.
                    val _tmpGuidText: String? = if (stmt.isNull(_columnIndexOfGuid)) {
                        null
                    } else {
                        stmt.getText(_columnIndexOfGuid)
                    }
                    val _tmpGuid: UUID? = if (_tmpGuidText != null) {
                        UUID.fromString(StringCodec.Android.decode(_tmpGuidText))
                    } else {
                        null
                    }
                    val _tmpFingerprint =
                        com.appodeal.ads.utils.reflection.a_2.j(stmt.getText(_columnIndexOfFingerprint))
                    val _tmpTtl = stmt.getLong(_columnIndexOfTtl)
                    DeviceGuid(_tmpId, _tmpGuid, _tmpFingerprint, _tmpTtl)
                } else {
                    null
                }
            } finally {
                stmt.close()
            }
        }
        20 -> {
            val stmt = (p1 as Database).prepare("DELETE FROM guid")
            try {
                // One step runs the DELETE, which removes every row of the table; the branch then
                // returns Unit.
                stmt.step()
            } finally {
                stmt.close()
            }
            Unit
        }
        21 -> {
            // Collects each distinct value of column t in the order the query returns them.
            val stmt = (p1 as Database).prepare("SELECT distinct t FROM lit")
            try {
                val list = ArrayList<String?>()
                while (stmt.step()) {
                    list.add(stmt.getText(0))
                }
                list
            } finally {
                stmt.close()
            }
        }
        22 -> {
            val stmt = (p1 as Database).prepare("DELETE FROM lit")
            try {
                stmt.step()
            } finally {
                stmt.close()
            }
            Unit
        }
        23 -> throw Failures.unexpected(p1)
        24 -> {
            SemanticsSetters.setContentDescription(p1 as SemanticsConfiguration, "Splash screen progressbar")
            Unit
        }
        25 -> JsonParsers.b(p1)
        26 -> (p1 as Char) == '-'
        27 -> (p1 as Char) == '-'
        28 -> {
            val char = (p1 as Char)
            // Matches T in either case.
            char == 'T' || char == 't'
        }
        else -> (p1 as Char) == ':'
    }
}
