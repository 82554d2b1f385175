/*
 * Implements one Comparator<Any> that switches on kind to pick one of thirty orderings, with any
 * kind not listed ordering StackEntry by depth, deepest first. Each branch casts both arguments to
 * the type it expects, so a caller must pair each kind with matching elements or a
 * ClassCastException follows. Kind 5 creates further instances of kinds 9 and 10 to rank lists by
 * their best member, and kinds 6 and 7 likewise reduce each list to one element before comparing.
 * Only kind is stored, so one instance can be reused across sorts.
 */
package app.sorting

import android.net.wifi.ScanResult
import bidding.AuctionEntry
import com.applovin.impl.o7_2
import com.applovin.impl.p7_2
import com.google.android.exoplayer2.metadata.mp4.SlowMotionData
import com.google.android.exoplayer2.source.dash.BaseUrlExclusionList
import com.google.android.exoplayer2.source.dash.manifest.BaseUrl
import com.google.android.exoplayer2.upstream.cache.CacheSpan
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.common.collect.ComparisonChain
import com.google.common.collect.Ordering
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import com.my.tracker.obfuscated.d0_2
import entries.PinnedItem
import io.bidmachine.protobuf.Waterfall
import io.sentry.c1_2
import points.WeightedPoint
import ranking.RankedSource
import ranking.SourceEntry
import runtime.SlotEntry
import scoring.ScoreEntry
import selection.CandidateSelector
import selection.GroupCandidate
import selection.IndexedCandidate
import selection.RankedCandidate
import selection.ScoredCandidate
import stack.StackEntry
import java.io.File
import java.util.Collections
import java.util.Comparator
import kotlin.Pair

/** Comparator whose ordering is selected by [kind]. */
class SortComparator(@JvmField val kind: Int) : Comparator<Any> {
    override fun compare(left: Any, right: Any): Int = when (kind) {
        0 -> {
            val a = left as RankedEntry
            val b = right as RankedEntry
            // Higher priority sorts first because the arguments are swapped; ties fall back to
            // ascending name, then ascending label.
            var cmp = Integer.compare(b.priority, a.priority)
            if (cmp == 0) {
                cmp = a.name.compareTo(b.name)
                if (cmp == 0) cmp = a.label.compareTo(b.label)
            }
            cmp
        }
        1 -> {
            val a = left as RankedEntry
            val b = right as RankedEntry
            // Full reverse of rank, name and label, so among equal ranks the name b precedes the
            // name a.
            var cmp = Integer.compare(b.rank, a.rank)
            if (cmp == 0) {
                cmp = b.name.compareTo(a.name)
                if (cmp == 0) cmp = b.label.compareTo(a.label)
            }
            cmp
        }
        2 -> {
            val a = left as PinnedItem
            val b = right as PinnedItem
            // A positive key comparison returns -1, so the larger pinned value sorts first; equal
            // pins then order titles ascending.
            val keyCmp = a.pinned.compareTo(b.pinned)
            when {
                keyCmp < 0 -> 1
                keyCmp > 0 -> -1
                a.title > b.title -> 1
                a.title < b.title -> -1
                else -> 0
            }
        }
        3 -> {
            val a = left as io.bidmachine.media3.common.b_2
            val b = right as io.bidmachine.media3.common.b_2
            // Descending by j: with a.j = 3 and b.j = 7 the result is 4, so b sorts first.
            b.j - a.j
        }
        4 -> {
            val a = left as List<GroupCandidate>
            val b = right as List<GroupCandidate>
            // Only the first element of each list is compared, so an empty list throws
            // IndexOutOfBoundsException.
            a[0].compareGroup(b[0])
        }
        5 -> {
            val a = left as List<ScoredCandidate>
            val b = right as List<ScoredCandidate>
            // Each list is ranked by its best member under kind 9, then by size, then by its best
            // member under kind 10; Collections.max throws NoSuchElementException on an empty
            // list.
            val itemComparator = SortComparator(9)

            ComparisonChain.start()
                .compare(
                    Collections.max(a, itemComparator),
                    Collections.max(b, itemComparator),
                    itemComparator
                )
                .compare(a.size, b.size)
                .compare(
                    Collections.max(a, SortComparator(10)),
                    Collections.max(b, SortComparator(10)),
                    SortComparator(10)
                )
                .result()
        }

        6 -> {
            val a = left as List<RankedCandidate>
            val b = right as List<RankedCandidate>
            // Collections.max here uses natural ordering, so RankedCandidate must be Comparable,
            // and an empty list throws.
            val aTop = Collections.max(a) as RankedCandidate
            val bTop = Collections.max(b) as RankedCandidate
            aTop.compareRanked(bTop)
        }
        7 -> {
            val a = (left as List<IndexedCandidate>)[0]
            val b = (right as List<IndexedCandidate>)[0]
            // Ascending by the position of each list's first element.
            Integer.compare(a.position, b.position)
        }
        8 -> {
            val a = left as Int
            val b = right as Int
            when {
                // -1 sorts before every other value, and the rest are ascending: compare(-1, 5)
                // gives -1, compare(3, 5) gives -2.
                a == -1 -> if (b == -1) 0 else -1
                b == -1 -> 1
                else -> a - b
            }
        }
        9 -> {
            val a = left as ScoredCandidate
            val b = right as ScoredCandidate
            val naturalOrder = Ordering.natural<Int>()
            val reverseOrder = naturalOrder.reverse<Int>()
            // compareFalseFirst ranks false below true, so under Collections.max a candidate
            // meeting constraints beats one that does not before any score is read; preferenceRank
            // and orderRank use the reversed ordering, so the smaller rank compares as greater.
            val chain = ComparisonChain.start()
                .compareFalseFirst(a.meetsConstraints, b.meetsConstraints)
                .compare(a.preferenceRank, b.preferenceRank, reverseOrder)
                .compare(a.matchScore, b.matchScore)
                .compare(a.roleScore, b.roleScore)
                .compareFalseFirst(a.hasPreferredFlags, b.hasPreferredFlags)
                .compare(a.selectionScore, b.selectionScore)
                .compareFalseFirst(a.isDefault, b.isDefault)
                .compareFalseFirst(a.isSupported, b.isSupported)
                .compareFalseFirst(a.isPreferred, b.isPreferred)
                .compare(a.orderRank, b.orderRank, reverseOrder)
                .compareFalseFirst(a.usesPrimaryPath, b.usesPrimaryPath)
                .compareFalseFirst(a.usesFastPath, b.usesFastPath)
            (if (a.usesPrimaryPath && a.usesFastPath) chain.compare(a.speedScore, b.speedScore) else chain)
                .result()
        }
        10 -> {
            val a = left as ScoredCandidate
            val b = right as ScoredCandidate
            // Direction is chosen from a's flags: when a is supported and meets constraints the
            // qualities use VALUE_ORDERING as is, otherwise reversed.
            val ordering: Ordering<Int> = if (a.isSupported && a.meetsConstraints) {
                CandidateSelector.VALUE_ORDERING
            } else {
                CandidateSelector.VALUE_ORDERING.reverse()
            }
            ComparisonChain.start()
                .compare(a.primaryQuality, b.primaryQuality, ordering)
                .compare(a.secondaryQuality, b.secondaryQuality, ordering)
                .result()
        }

        11 -> {
            o7_2.b(left as p7_2, right as p7_2)
        }

        12 -> SlowMotionData.Segment.a(left as SlowMotionData.Segment, right as SlowMotionData.Segment)
        13 -> BaseUrlExclusionList.a(left as BaseUrl, right as BaseUrl)
        14 -> LeastRecentlyUsedCacheEvictor.a(left as CacheSpan, right as CacheSpan)
        15 -> (left as Double).compareTo(right as Double)
        16 -> d0_2.b(left as ScanResult, right as ScanResult)
        17 -> {
            // Orders pairs by span, second minus first: (2, 5) with span 3 sorts before (0, 4)
            // with span 4.
            val l = left as Pair<Int, Int>
            val r = right as Pair<Int, Int>
            (l.second - l.first) - (r.second - r.first)
        }
        18 -> {
            // Negating Double.compare puts the highest unit price first.
            val l = left as AuctionEntry
            val r = right as AuctionEntry
            -java.lang.Double.compare(l.unit.getPrice(), r.unit.getPrice())
        }
        19 -> {
            val l = left as RankedSource
            // Both arguments are recast to SourceEntry and ordered by compareRank on their rank.
            val r = right as RankedSource
            (l as SourceEntry).rank.compareRank((r as SourceEntry).rank)
        }
        20 -> {
            // Same highest-price-first rule as kind 18, applied to the ad units directly.
            val l = left as Waterfall.Configuration.AdUnit
            val r = right as Waterfall.Configuration.AdUnit
            -java.lang.Double.compare(l.getPrice(), r.getPrice())
        }

        21 -> {
            // Ascending by order; kind 22 below is ascending by weight.
            val l = left as WeightedPoint
            val r = right as WeightedPoint
            (l.order - r.order)
        }

        22 -> {
            val l = left as WeightedPoint
            val r = right as WeightedPoint
            l.weight.compareTo(r.weight)
        }

        // Scores descend because right is passed first.
        23 -> Integer.compare((right as ScoreEntry).score, (left as ScoreEntry).score)
        24 -> (left as SlotEntry).index.compareTo((right as SlotEntry).index)
        // File names in reverse lexicographic order.
        25 -> (right as File).name.compareTo((left as File).name)
        26 -> {
            val fileA = left as File
            val fileB = right as File
            // Only the first CrashlyticsReportPersistence.f characters of each name are compared,
            // so files sharing that prefix tie, and a shorter name makes substring throw
            // StringIndexOutOfBoundsException.
            fileA.name.substring(0, CrashlyticsReportPersistence.f)
                .compareTo(fileB.name.substring(0, CrashlyticsReportPersistence.f))
        }

        27 -> {
            val l = left as c1_2
            val r = right as c1_2
            // The same instance returns 0 at once; otherwise the q() comparison decides, and only
            // a tie falls back to comparing d().c as strings.
            if (l === r) 0 else (l.q().a(r.q())
                .takeIf { it != 0 } ?: l.d().c.toString().compareTo(r.d().c.toString()))
        }

        28 -> {
            val l = left as File
            val r = right as File
            // Oldest modification time first; File.lastModified returns 0 for a missing file,
            // which puts it first.
            l.lastModified().compareTo(r.lastModified())
        }

        else -> (right as StackEntry).depth.compareTo((left as StackEntry).depth)
    }
}
