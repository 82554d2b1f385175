/*
 * Provides composable building blocks for a traffic card, plus standalone helpers for activities,
 * node trees, closing, JVM signatures and erasure, bundles, JSON building and coordinates.
 * TrafficSummary and TrafficSpeedSummary differ only in how they arrange their children. Each
 * builds one shared speed style and one arrow style, then calls SpeedStatItem twice, repacking its
 * own changed bits into SpeedStatItem's slot layout. GradientButton and SpeedStatItem emit nested
 * nodes with the same fixed open, set and close sequence on the composer. The helpers that follow
 * share no state with these functions or with each other.
 */
package app.ui4

import android.app.Activity
import android.os.Bundle
import java.io.IOException

import androidx.compose.foundation.layout.FillElement

import app.dispatch2.p0_2

import app.state.a5_2
import app.state.h0_2
import app.state.i5_2
import app.state.k0_2
import app.state.k5_2
import app.state.l3

import dq.v_2

import f0.g0_2
import f0.s0_2
import f0.t0_2

import g1.i1_2
import g1.n1_2
import g1.o_2
import g1.r2_2
import g1.s_2
import g1.u0_2

import app.lambda.t_2

import gq.j0_2
import gq.l0_2
import gq.r0_2
import gq.w_2

import `is`.a0_2

import kotlin.reflect.KClass

import n3.k_2

import p2.m0_2

import r2.b0_2
import r2.i0_2
import r2.l1_2

import s1.g_2
import s1.m_2
import s1.p_2

import app.work.query.r_2

import tr.x0_2

import app.util2.i_2

import codegen.metadata.u_2

import xp.t1_2
import xp.v1_2

import xq.c1_2

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

import z1.c0_2

import z2.h_2
import z2.l_2

import zo.n_2

object SpeedCardUtils {
  /** Clickable box with shadow, clip and a vertical gradient behind [content]. */
  @JvmStatic
  fun GradientButton(
      modifier: p_2,
      enabled: Boolean,
      onClick: () -> Unit,
      content: o1.c_2,
      composer: o_2,
      changed: Int,
  ) {
    var isEnabled = enabled
    val composerImpl = composer as s_2
    composerImpl.Y(1833620548)
    // Each parameter owns a bit slot: modifier at bits 1-2, enabled at bits 4-5, onClick at bits
    // 7-8. The 0x30 always sets both enabled bits. Example: f(modifier) false, h(onClick) false
    // and changed = 0x400 give dirty = 0x400 | 2 | 0x30 | 128 = 1202.
    val dirty =
        changed or
            (if (composerImpl.f(modifier)) 4 else 2) or
            0x30 or
            (if (composerImpl.h(onClick)) 256 else 128)
    // 0x493 keeps bits 0, 1, 4, 7 and 10, and 1170 is the same set without bit 0. For dirty =
    // 1202, the masked value is 1170, so the second argument is false. Any slot without its low
    // marker bit, or a set bit 0, makes it true.
    if (composerImpl.N(dirty and 1, (dirty and 0x493) != 1170)) {
      val buttonGradient: c0_2
      // The two branches build different colour stop lists from the same scheme colour f. This one
      // has seven stops: f faded by 0.45, 0.25 and 0.1, then f four times. The other has five
      // stops: 0.1, then f four times.
      if (!n_2.X(composerImpl)) {
        composerImpl.W(1995888687)
        val colorScheme: r2_2 = k0_2.a
        buttonGradient =
            xi.a_2.b(
                i_2.x(
                    z1.s_2(he.a_2.b(0.45f, (composerImpl.j(colorScheme) as h0_2).f)),
                    z1.s_2(he.a_2.b(0.25f, (composerImpl.j(colorScheme) as h0_2).f)),
                    z1.s_2(he.a_2.b(0.1f, (composerImpl.j(colorScheme) as h0_2).f)),
                    z1.s_2((composerImpl.j(colorScheme) as h0_2).f),
                    z1.s_2((composerImpl.j(colorScheme) as h0_2).f),
                    z1.s_2((composerImpl.j(colorScheme) as h0_2).f),
                    z1.s_2((composerImpl.j(colorScheme) as h0_2).f),
                )
            )
        composerImpl.p(false)
      } else {
        composerImpl.W(1996385803)
        val colorScheme: r2_2 = k0_2.a
        buttonGradient =
            xi.a_2.b(
                i_2.x(
                    z1.s_2(he.a_2.b(0.1f, (composerImpl.j(colorScheme) as h0_2).f)),
                    z1.s_2((composerImpl.j(colorScheme) as h0_2).f),
                    z1.s_2((composerImpl.j(colorScheme) as h0_2).f),
                    z1.s_2((composerImpl.j(colorScheme) as h0_2).f),
                    z1.s_2((composerImpl.j(colorScheme) as h0_2).f),
                )
            )
        composerImpl.p(false)
      }

      // n_2.X picks the shadow colour the same way it picks the gradient: scheme field q here, or
      // the constant z1.s_2.c.
      val shadowColor: Long
      if (!n_2.X(composerImpl)) {
        composerImpl.W(1172815341)
        shadowColor = (composerImpl.j(k0_2.a) as h0_2).q
        composerImpl.p(false)
      } else {
        composerImpl.W(1172816008)
        composerImpl.p(false)
        shadowColor = z1.s_2.c
      }

      // g1.n_2.a is the sentinel that K() is compared against. An r_2 is created and handed to h0
      // only on a pass where K() returns that sentinel. The graphics and layer blocks below follow
      // the same pattern with r_2(11) and r_2(12).
      val empty: u0_2 = g1.n_2.a
      var semanticsBlock = composerImpl.K()
      if (semanticsBlock === empty) {
        semanticsBlock = r_2(10)
        composerImpl.h0(semanticsBlock)
      }
      @Suppress("UNCHECKED_CAST")
      val semanticsModifier = l_2.a(modifier, false, semanticsBlock as Function1<Any?, Unit>)
      // The same shape goes to both the ua.p_2.u call (with 8, both shadow colours and 4) and the
      // u8.l_2.f call, so the two steps share one outline.
      val shape: m0.d_2 = m0.e_2.a
      val clipped =
          u8.l_2.f(
              semanticsModifier.e(ua.p_2.u(m_2.a, 8, shape, shadowColor, shadowColor, 4)),
              shape,
          )
      var graphicsBlock = composerImpl.K()
      if (graphicsBlock === empty) {
        graphicsBlock = r_2(11)
        composerImpl.h0(graphicsBlock)
      }
      // The chain wraps in this order: graphics block, gradient, the clickable step with isEnabled
      // and onClick, then padding of 16. The layer block is applied last, around the padded
      // result.
      @Suppress("UNCHECKED_CAST")
      val padded =
          androidx.compose.foundation.layout.b_2.i(
              androidx.compose.foundation.a_2.d(
                  androidx.compose.foundation.a_2.a(
                      androidx.compose.ui.graphics.a_2.a(
                          clipped,
                          graphicsBlock as Function1<Any?, Unit>,
                      ),
                      buttonGradient,
                  ),
                  isEnabled,
                  null,
                  h_2(0),
                  onClick,
                  10,
              ),
              16,
          )
      var layerBlock = composerImpl.K()
      if (layerBlock === empty) {
        layerBlock = r_2(12)
        composerImpl.h0(layerBlock)
      }
      @Suppress("UNCHECKED_CAST")
      val boxModifier =
          androidx.compose.ui.graphics.a_2.a(padded, layerBlock as Function1<Any?, Unit>)

      // What follows is the single-node emission sequence that the other composables repeat. a0()
      // opens a node, a constructor runs only while S is set, then the measure policy, local map,
      // key hash and modifier are set.
      val measurePolicy: m0_2 = f0.l_2.d(s1.c_2.f, false)
      val compositeKeyHash = composerImpl.T.hashCode()
      val localMap: i1_2 = composerImpl.l()
      val materialized: p_2 = s1.a_2.c(composerImpl, boxModifier)
      val constructor: b0_2 = r2.i_2.b
      composerImpl.a0()
      if (composerImpl.S) {
        composerImpl.k(constructor)
      } else {
        composerImpl.k0()
      }
      g1.b_2.q(composerImpl, measurePolicy, r2.i_2.e)
      g1.b_2.q(composerImpl, localMap, r2.i_2.d)
      val setCompositeKeyHash: r2.h_2 = r2.i_2.f
      // The key hash is written only while S is set or when K() differs from the current hash.
      // Otherwise the stored value stays.
      if (composerImpl.S || composerImpl.K() != compositeKeyHash) {
        qi.c_2.w(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
      }
      g1.b_2.q(composerImpl, materialized, r2.i_2.c)
      // Content runs inside the open node, so whatever it emits becomes this box's children.
      // p(true) below closes the node opened by a0().
      content.invoke(androidx.compose.foundation.layout.a_2.a, composerImpl, 54)
      composerImpl.p(true)
      isEnabled = true
    } else {
      composerImpl.Q()
    }
    // When r() returns a scope, its d receives an object built from this call's arguments and
    // changed. Nothing is stored when r() returns null.
    val scope: n1_2? = composerImpl.r()
    if (scope != null) {
      scope.d = ee.d_2(modifier, isEnabled, onClick, content, changed, 2)
    }
  }

  /** Arrow, speed and spent amount laid out side by side, followed by a vertical divider. */
  @JvmStatic
  fun SpeedStatItem(
      arrow: String,
      speed: String,
      spent: String,
      speedStyle: p0_2,
      arrowStyle: p0_2,
      composer: o_2,
      changed: Int,
  ) {
    val composerImpl = composer as s_2
    composerImpl.Y(-854049360)
    // A slot is filled from f(...) only when the caller left that slot at zero. Slots are arrow
    // bits 1-2, speed 4-5, spent 7-8, speedStyle 10-11 and arrowStyle 13-14. Callers can pre-set a
    // slot, as the summaries do with 6 for the constant arrow.
    var dirty: Int
    if ((changed and 6) == 0) {
      dirty = (if (composerImpl.f(arrow)) 4 else 2) or changed
    } else {
      dirty = changed
    }
    if ((changed and 0x30) == 0) {
      dirty = dirty or (if (composerImpl.f(speed)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
      dirty = dirty or (if (composerImpl.f(spent)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
      dirty = dirty or (if (composerImpl.f(speedStyle)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
      dirty = dirty or (if (composerImpl.f(arrowStyle)) 16384 else 8192)
    }
    // 0x2493 extends the 0x493 test with bit 13, so all five slots must carry their low marker bit
    // and bit 0 must be clear for the second argument to be false.
    if (composerImpl.N(dirty and 1, (dirty and 0x2493) != 9362)) {
      composerImpl.S()
      // Q() runs here only when bit 0 of changed is set and x() returns false.
      if ((changed and 1) != 0 && !composerImpl.x()) {
        composerImpl.Q()
      }
      composerImpl.q()
      val intrinsicMin: g0_2 = g0_2.Min
      val modifierCompanion: m_2 = m_2.a
      // The outer column is constrained to the Min intrinsic, then passed to c_2.a with 115 and
      // NaN.
      val outerModifier: p_2 =
          androidx.compose.foundation.layout.c_2.a(
              androidx.compose.foundation.layout.b_2.m(modifierCompanion, intrinsicMin),
              115,
              Float.NaN,
          )
      val verticalArrangement: f0.d_2 = f0.h_2.c
      val startAlignment: s1.f_2 = s1.c_2.n

      // Outer column
      val outerPolicy: f0.s_2 = f0.r_2.a(verticalArrangement, startAlignment, composerImpl, 0)
      // Four nodes nest here: the outer column, a row, the arrow column and the texts column. Each
      // a0() needs a matching p(true) in reverse order. Dropping one shifts every later child into
      // the wrong parent.
      val outerHash = composerImpl.T.hashCode()
      val outerLocalMap: i1_2 = composerImpl.l()
      val outerMaterialized: p_2 = s1.a_2.c(composerImpl, outerModifier)
      val constructor: b0_2 = r2.i_2.b
      composerImpl.a0()
      if (composerImpl.S) {
        composerImpl.k(constructor)
      } else {
        composerImpl.k0()
      }
      val setMeasurePolicy: r2.h_2 = r2.i_2.e
      g1.b_2.q(composerImpl, outerPolicy, setMeasurePolicy)
      val setLocalMap: r2.h_2 = r2.i_2.d
      g1.b_2.q(composerImpl, outerLocalMap, setLocalMap)
      val setCompositeKeyHash: r2.h_2 = r2.i_2.f
      if (composerImpl.S || composerImpl.K() != outerHash) {
        qi.c_2.w(outerHash, composerImpl, outerHash, setCompositeKeyHash)
      }
      val setModifier: r2.h_2 = r2.i_2.c
      g1.b_2.q(composerImpl, outerMaterialized, setModifier)

      // Row holding the arrow and the two texts
      val rowModifier: p_2 = androidx.compose.foundation.layout.b_2.j(modifierCompanion, 1, 2)
      // The row aligns its children with s1.c_2.l and uses arrangement f0.h_2.a.
      val bottomAlignment: g_2 = s1.c_2.l
      val rowPolicy: t0_2 = s0_2.a(f0.h_2.a, bottomAlignment, composerImpl, 54)
      val rowHash = composerImpl.T.hashCode()
      val rowLocalMap: i1_2 = composerImpl.l()
      val rowMaterialized: p_2 = s1.a_2.c(composerImpl, rowModifier)
      composerImpl.a0()
      if (composerImpl.S) {
        composerImpl.k(constructor)
      } else {
        composerImpl.k0()
      }
      g1.b_2.q(composerImpl, rowPolicy, setMeasurePolicy)
      g1.b_2.q(composerImpl, rowLocalMap, setLocalMap)
      if (composerImpl.S || composerImpl.K() != rowHash) {
        qi.c_2.w(rowHash, composerImpl, rowHash, setCompositeKeyHash)
      }
      g1.b_2.q(composerImpl, rowMaterialized, setModifier)

      // Arrow column
      val arrowModifier: p_2 = androidx.compose.foundation.layout.b_2.m(modifierCompanion, intrinsicMin)
      val arrowPolicy: f0.s_2 = f0.r_2.a(verticalArrangement, startAlignment, composerImpl, 0)
      val arrowHash = composerImpl.T.hashCode()
      val arrowLocalMap: i1_2 = composerImpl.l()
      val arrowMaterialized: p_2 = s1.a_2.c(composerImpl, arrowModifier)
      composerImpl.a0()
      if (composerImpl.S) {
        composerImpl.k(constructor)
      } else {
        composerImpl.k0()
      }
      g1.b_2.q(composerImpl, arrowPolicy, setMeasurePolicy)
      g1.b_2.q(composerImpl, arrowLocalMap, setLocalMap)
      if (composerImpl.S || composerImpl.K() != arrowHash) {
        qi.c_2.w(arrowHash, composerImpl, arrowHash, setCompositeKeyHash)
      }
      g1.b_2.q(composerImpl, arrowMaterialized, setModifier)
      // The arrow text gets arrowStyle. Its slot is copied from dirty bits 1-3, and (dirty shl 9)
      // and 0x1c00000 moves the arrowStyle slot from bits 13-15 to bits 22-24.
      a5_2.b(
          arrow, null, 0L, 0L, t_2.j, 0L, k_2(3), 0L, 0, false, 0, 0, null, arrowStyle, composerImpl,
          (dirty and 0xe) or 0x180000,
          (dirty shl 9) and 0x1c00000,
          129982,
      )
      // A spacer from c_2.c with 6 follows the arrow inside the arrow column. The p(true) after it
      // closes that column.
      f0.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.c(modifierCompanion, 6))
      composerImpl.p(true)

      // Speed and spent texts
      val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.a
      val textsPolicy: f0.s_2 = f0.r_2.a(verticalArrangement, s1.c_2.o, composerImpl, 48)
      val textsHash = composerImpl.T.hashCode()
      val textsLocalMap: i1_2 = composerImpl.l()
      val textsMaterialized: p_2 = s1.a_2.c(composerImpl, fillModifier)
      composerImpl.a0()
      if (composerImpl.S) {
        composerImpl.k(constructor)
      } else {
        composerImpl.k0()
      }
      g1.b_2.q(composerImpl, textsPolicy, setMeasurePolicy)
      g1.b_2.q(composerImpl, textsLocalMap, setLocalMap)
      if (composerImpl.S || composerImpl.K() != textsHash) {
        qi.c_2.w(textsHash, composerImpl, textsHash, setCompositeKeyHash)
      }
      g1.b_2.q(composerImpl, textsMaterialized, setModifier)
      // Both texts share speedStyle, so one value serves both. Shifting left by 12 moves the
      // speedStyle slot from bits 10-12 to bits 22-24.
      val textChanged = (dirty shl 12) and 0x1c00000
      // Speed's slot moves from bits 4-6 down to 1-3, and spent's moves from bits 7-9 to 1-3 in
      // the next call.
      a5_2.b(
          speed, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, speedStyle, composerImpl,
          (dirty shr 3) and 0xe,
          textChanged,
          131070,
      )
      a5_2.b(
          spent, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, speedStyle, composerImpl,
          (dirty shr 6) and 0xe,
          textChanged,
          131070,
      )
      // These two p(true) calls close the texts column and then the row. The l3.f call below
      // therefore lands in the outer column, beneath the row.
      composerImpl.p(true)
      composerImpl.p(true)

      l3.f(0.0f, 0, 3, (composerImpl.j(k0_2.a) as h0_2).r, composerImpl, null)
      composerImpl.p(true)
    } else {
      composerImpl.Q()
    }
    val scope: n1_2? = composerImpl.r()
    if (scope != null) {
      // The trailing 9 is a constant passed along with the arguments and changed to a0.j.
      scope.d = a0.j(arrow, speed, spent, speedStyle, arrowStyle, changed, 9)
    }
  }

  /** Download and upload stats stacked vertically. */
  @JvmStatic
  fun TrafficSummary(
      modifier: p_2,
      downSpeed: String,
      upSpeed: String,
      downSpent: String,
      upSpent: String,
      composer: o_2,
      changed: Int,
  ) {
    val composerImpl = composer as s_2
    composerImpl.Y(-1818502215)
    // Unlike SpeedStatItem, every slot here is filled from f(...) whatever changed already holds.
    val dirty =
        changed or
            (if (composerImpl.f(modifier)) 4 else 2) or
            (if (composerImpl.f(downSpeed)) 32 else 16) or
            (if (composerImpl.f(upSpeed)) 256 else 128) or
            (if (composerImpl.f(downSpent)) 2048 else 1024) or
            (if (composerImpl.f(upSpent)) 16384 else 8192)
    if (composerImpl.N(dirty and 1, (dirty and 0x2493) != 9362)) {
      val columnPolicy: f0.s_2 = f0.r_2.a(f0.h_2.h, s1.c_2.o, composerImpl, 54)
      val compositeKeyHash = composerImpl.T.hashCode()
      val localMap: i1_2 = composerImpl.l()
      val materialized: p_2 = s1.a_2.c(composerImpl, modifier)
      val constructor: b0_2 = r2.i_2.b
      composerImpl.a0()
      if (composerImpl.S) {
        composerImpl.k(constructor)
      } else {
        composerImpl.k0()
      }
      g1.b_2.q(composerImpl, columnPolicy, r2.i_2.e)
      g1.b_2.q(composerImpl, localMap, r2.i_2.d)
      val setCompositeKeyHash: r2.h_2 = r2.i_2.f
      if (composerImpl.S || composerImpl.K() != compositeKeyHash) {
        qi.c_2.w(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
      }
      g1.b_2.q(composerImpl, materialized, r2.i_2.c)

      // speedStyle takes i5_2.l from k5_2.a and colour a from the scheme. arrowStyle copies
      // speedStyle and replaces one value with jo.a_2.G(28). The trailing masks differ by one bit:
      // 16777214 clears bit 0, while 16777213 clears bit 1.
      val speedStyle: p0_2 =
          p0_2.a(
              (composerImpl.j(k5_2.a) as i5_2).l,
              (composerImpl.j(k0_2.a) as h0_2).a,
              0L, null, null, 0L, 0, 0L, null, 0,
              16777214,
          )

      val arrowStyle: p0_2 =
          p0_2.a(speedStyle, 0L, jo.a_2.G(28), null, null, 0L, 0, 0L, null, 0, 16777213)

      // Repacks into SpeedStatItem's layout. The first call takes downSpeed from dirty bits 4-6 as
      // is, and downSpent from bits 10-12 via shr 3 into bits 7-9. The constant 6 marks the
      // literal arrow slot, and the style slots stay zero so SpeedStatItem checks them itself.
      val shifted = dirty shr 3
      SpeedStatItem(
          "↓", downSpeed, downSpent, speedStyle, arrowStyle, composerImpl,
          (shifted and 0x380) or ((dirty and 0x70) or 6),
      )
      // For the upload row, upSpeed moves from dirty bits 7-9 via shr 3 into bits 4-6, and upSpent
      // moves from bits 13-15 via shr 6 into bits 7-9.
      SpeedStatItem(
          "↑", upSpeed, upSpent, speedStyle, arrowStyle, composerImpl,
          (shifted and 0x70) or 6 or ((dirty shr 6) and 0x380),
      )
      composerImpl.p(true)
    } else {
      composerImpl.Q()
    }
    val scope: n1_2? = composerImpl.r()
    if (scope != null) {
      // The final 0 is the only argument that differs from TrafficSpeedSummary's use of yd.c_2,
      // which passes 1.
      scope.d = yd.c_2(modifier, downSpeed, upSpeed, downSpent, upSpent, changed, 0)
    }
  }

  /** Download and upload stats side by side. */
  @JvmStatic
  fun TrafficSpeedSummary(
      modifier: p_2,
      downSpeed: String,
      upSpeed: String,
      downSpent: String,
      upSpent: String,
      composer: o_2,
      changed: Int,
  ) {
    val composerImpl = composer as s_2
    composerImpl.Y(673166969)
    val dirty =
        changed or
            (if (composerImpl.f(modifier)) 4 else 2) or
            (if (composerImpl.f(downSpeed)) 32 else 16) or
            (if (composerImpl.f(upSpeed)) 256 else 128) or
            (if (composerImpl.f(downSpent)) 2048 else 1024) or
            (if (composerImpl.f(upSpent)) 16384 else 8192)
    if (composerImpl.N(dirty and 1, (dirty and 0x2493) != 9362)) {
      val verticalAlignment: g_2 = s1.c_2.k
      // The body matches TrafficSummary except for this row policy, built with f0.h_2.g and
      // alignment s1.c_2.k in place of a column.
      val rowPolicy: t0_2 = s0_2.a(f0.h_2.g, verticalAlignment, composerImpl, 54)
      val compositeKeyHash = composerImpl.T.hashCode()
      val localMap: i1_2 = composerImpl.l()
      val materialized: p_2 = s1.a_2.c(composerImpl, modifier)
      val constructor: b0_2 = r2.i_2.b
      composerImpl.a0()
      if (composerImpl.S) {
        composerImpl.k(constructor)
      } else {
        composerImpl.k0()
      }
      g1.b_2.q(composerImpl, rowPolicy, r2.i_2.e)
      g1.b_2.q(composerImpl, localMap, r2.i_2.d)
      val setCompositeKeyHash: r2.h_2 = r2.i_2.f
      if (composerImpl.S || composerImpl.K() != compositeKeyHash) {
        qi.c_2.w(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
      }
      g1.b_2.q(composerImpl, materialized, r2.i_2.c)

      val speedStyle: p0_2 =
          p0_2.a(
              (composerImpl.j(k5_2.a) as i5_2).l,
              (composerImpl.j(k0_2.a) as h0_2).a,
              0L, null, null, 0L, 0, 0L, null, 0,
              16777214,
          )

      val arrowStyle: p0_2 =
          p0_2.a(speedStyle, 0L, jo.a_2.G(28), null, null, 0L, 0, 0L, null, 0, 16777213)

      val shifted = dirty shr 3
      SpeedStatItem(
          "↓", downSpeed, downSpent, speedStyle, arrowStyle, composerImpl,
          (shifted and 0x380) or ((dirty and 0x70) or 6),
      )
      SpeedStatItem(
          "↑", upSpeed, upSpent, speedStyle, arrowStyle, composerImpl,
          (shifted and 0x70) or 6 or ((dirty shr 6) and 0x380),
      )
      composerImpl.p(true)
    } else {
      composerImpl.Q()
    }
    val scope: n1_2? = composerImpl.r()
    if (scope != null) {
      scope.d = yd.c_2(modifier, downSpeed, upSpeed, downSpent, upSpent, changed, 1)
    }
  }

  @JvmStatic
  fun isInstanceOfAny(activity: Activity, classes: List<Class<*>>): Boolean {
    // Returns false for an empty list and stops at the first class that accepts the activity.
    return classes.any { it.isInstance(activity) }
  }

  /**
   * Finds the nearest ancestor node of type [w2.a_2] and hands it this node's coordinates;
   * does nothing when this node is not attached or no such ancestor exists.
   */
  @JvmStatic
  suspend fun r2.l_2.visitAncestors(function: Function0<*>) {
    // The search starts at node.f, not at node, so this node never matches itself.
    val node = (this as s1.o_2).b
    val attached = node.o
    if (attached) {
      if (!attached) {
        o2.a_2.b("visitAncestors called on an unattached node")
      }

      var nearestAncestor: s1.o_2? = node.f

      // The outer loop climbs one layout at a time through w(). Inside a layout, the chain from f
      // is walked and each entry is tested for bit 0x80000.
      var layout: i0_2? = r2.f_2.v(this)
      var found: w2.a_2? = null
      ancestors@ while (layout != null) {
        // The aggregate flags in F.f.e let the whole chain of a layout be skipped when no entry
        // carries bit 0x80000.
        if ((layout.F.f.e and 0x80000) != 0) {
          while (nearestAncestor != null) {
            if ((nearestAncestor.d and 0x80000) != 0) {
              var next: s1.o_2? = nearestAncestor

              var stack: i1.e_2<s1.o_2>? = null
              while (next != null) {
                if (next is w2.a_2) {
                  found = next
                  break@ancestors
                }
                // When an r2.m_2 carries the bit, its delegates (q, then each g) are scanned for
                // the same bit. A single match is followed directly without allocating the stack.
                if ((next.d and 0x80000) != 0 && next is r2.m_2) {
                  var delegate: s1.o_2? = next.q
                  var count = 0
                  while (delegate != null) {
                    if ((delegate.d and 0x80000) != 0) {
                      // With two matches A and B, the first sets next = A. The second pushes A,
                      // clears next and pushes B. Both then wait in the stack, which starts with
                      // 16 slots.
                      count++
                      if (count == 1) {
                        next = delegate
                      } else {
                        if (stack == null) {
                          stack = i1.e_2(arrayOfNulls<s1.o_2>(16))
                        }
                        if (next != null) {
                          stack.b(next)
                          next = null
                        }
                        stack.b(delegate)
                      }
                    }
                    delegate = delegate.g
                  }
                  if (count == 1) {
                    continue
                  }
                }

                // Reached when the node had zero or several matching delegates, or was not a
                // matching r2.m_2. The next candidate then comes from r2.f_2.f(stack).
                next = r2.f_2.f(stack)
              }
            }

            nearestAncestor = nearestAncestor.f
          }
        }

        layout = layout.w()
        // After moving to the parent layout, the walk restarts at that layout's F.e chain.
        nearestAncestor = layout?.F?.e
      }

      val ancestor = found
      // The labelled break stops at the first w2.a_2 met, so only the nearest one receives r with
      // this node's coordinates and function.
      if (ancestor != null) {
        val coordinates: l1_2 = r2.f_2.u(this)
        ancestor.r(coordinates, co.c_2(15, function, coordinates))
      }
    }
  }

  @JvmStatic
  fun closeQuietly(target: z5.h_2?) {
    // A null target does nothing. Only IOException is swallowed; any other exception from close()
    // still propagates.
    try {
      target?.close()
    } catch (e: IOException) {
    }
  }

  @JvmStatic
  fun computeJvmSignature(function: v_2, flags: Int): String {
    // Bit 0 adds the return type and bit 1 adds the name. Flags 3 gives, for example, name + "(" +
    // receiver + parameters + ")" + return type.
    val includeReturnType = (flags and 1) != 0
    val includeName = (flags and 2) != 0

    return buildString {
      if (includeName) {
        // dq.k_2 descriptors get "<init>" in place of a name and always return "V", the JVM
        // descriptor letter for void.
        append(if (function is dq.k_2) "<init>" else (function as gq.n_2).getName().b())
      }
      append("(")
      // Any receiver type is written before the declared parameters, inside the same parentheses.
      val receiver: w_2? = function.R()
      if (receiver != null) {
        append(u8.j.h(receiver.getType(), u_2.k, cs.c_2.b) as vq.l_2)
      }
      @Suppress("UNCHECKED_CAST")
      for (parameter: r0_2 in function.M() as List<r0_2>) {
        append(u8.j.h((parameter as gq.s0_2).getType(), u_2.k, cs.c_2.b) as vq.l_2)
      }
      append(")")
      if (includeReturnType) {
        if (function is dq.k_2) {
          append("V")
        } else if (aq.i_2.D(function.getReturnType()!!, aq.p_2.d)) {
          if (!x0_2.e(function.getReturnType()!!) && function !is j0_2) {
            append("V")
          } else {
            append(u8.j.h(function.getReturnType()!!, u_2.k, cs.c_2.b) as vq.l_2)
          }
        } else {
          append(u8.j.h(function.getReturnType()!!, u_2.k, cs.c_2.b) as vq.l_2)
        }
      }
    }
  }

  /**
   * Returns null when fr.d_2.o matches, when the container is not a dq.f_2, when its name's c is
   * true, or when a() is not an l0_2. Otherwise the class and a flags-3 signature go to ua.p_2.v.
   */
  @JvmStatic
  fun computeJvmName(descriptor: dq.b_2): String? =
      if (fr.d_2.o(descriptor)) {
        null
      } else {
        when (val klass = descriptor.c_5()) {
          is dq.f_2 ->
              if (klass.getName().c) {
                null
              } else {
                when (val function = descriptor.a()) {
                  is l0_2 -> ua.p_2.v(klass, computeJvmSignature(function, 3))
                  else -> null
                }
              }
          else -> null
        }
      }

  @JvmStatic
  fun getVersionRequirements(table: c1_2): zq.g_2 {
    // An empty list maps to the shared zq.g_2.b instead of a new instance.
    return if (table.c.isEmpty()) zq.g_2.b else zq.g_2(table.c)
  }

  @JvmStatic
  fun calculateJvmErasure(classifier: up.d_2): KClass<*> {
    // A KClass is its own erasure. Anything that is neither a KClass nor a up.w_2 throws a0_2.
    if (classifier is KClass<*>) {
      return classifier
    }
    if (classifier !is up.w_2) {
      throw a0_2("Cannot calculate JVM erasure for type: $classifier")
    }
    val upperBounds = (classifier as v1_2).c.invoke() as List<*>
    // Prefer the first bound that is a class (not an interface or annotation), else the first bound.
    val bound =
        (upperBounds.find { type ->
          val declaration = (type as t1_2).b.s0().b()
          declaration is dq.f_2 &&
              declaration.getKind() != dq.g_2.INTERFACE &&
              declaration.getKind() != dq.g_2.ANNOTATION_CLASS
        } ?: upperBounds.firstOrNull()) as up.v_2?
    if (bound != null) {
      // A bound that is itself a type parameter recurses through jvmErasure. An empty bound list
      // gives Any::class.
      return jvmErasure(bound)
    }
    return Any::class
  }

  @JvmStatic
  fun jvmErasure(type: up.v_2): KClass<*> {
    // A type without a classifier throws a0_2 before any erasure is attempted.
    val classifier =
        type.g() ?: throw a0_2("Cannot calculate JVM erasure for type: $type")
    return calculateJvmErasure(classifier)
  }

  /**
   * Succeeds only when getBundle returns non-null; otherwise throws IllegalArgumentException
   * naming the key.
   */
  @JvmStatic
  fun Bundle.requireBundle(key: String): Bundle =
      getBundle(key)
          ?: throw IllegalArgumentException(
              "No valid saved state was found for the key '$key'. " +
                  "It may be missing, null, or not of the expected type. " +
                  "This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
          )

  @JvmStatic
  fun JsonObjectBuilder.putBoolean(key: String, value: Boolean?) {
    when {
      // A null value stores JsonNull under the key rather than leaving the key out.
      value == null -> put(key, JsonNull)
      else -> put(key, JsonPrimitive(value))
    }
  }

  @JvmStatic
  fun JsonObjectBuilder.putNumber(key: String, value: Number) {
    // Unlike putBoolean, value is non-null, so a primitive is always stored.
    put(key, JsonPrimitive(value))
  }

  @JvmStatic
  operator fun JsonObjectBuilder.set(key: String, value: String?) {
    // JsonPrimitive(String?) yields JsonNull for null, so a null value still writes the key, just
    // as putBoolean does.
    put(key, JsonPrimitive(value))
  }

  @JvmStatic
  fun JsonObjectBuilder.putObject(key: String, builder: JsonObjectBuilder.() -> Unit) {
    // The builder runs on a fresh builder, and its result is stored under key only after the
    // builder returns.
    put(key, buildJsonObject(builder))
  }

  /** Bounds of these coordinates converted through [p2.w_2.w] corner by corner. */
  @JvmStatic
  fun p2.w_2.toRect(): y1.b_2 {
    // topLeft comes from converting bounds.c(). The bottom-right corner is converted separately
    // from the right and bottom edges.
    val bounds = p2.i1_2.f(this)
    val topLeft = w(bounds.c())
    val right = bounds.c
    val bottom = bounds.d
    // Packs right into the upper 32 bits and bottom into the lower 32. The mask stops sign
    // extension: a negative float has negative raw bits, and toLong() would otherwise fill the
    // upper half with ones. Example: 10f and 20f pack to 0x41200000_41A00000.
    val bottomRight =
        w((right.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xffffffffL))
    // Each packed result is split back into its upper float (x) and lower float (y), giving left,
    // top, right and bottom.
    return y1.b_2(
        Float.fromBits((topLeft shr 32).toInt()),
        Float.fromBits((topLeft and 0xffffffffL).toInt()),
        Float.fromBits((bottomRight shr 32).toInt()),
        Float.fromBits((bottomRight and 0xffffffffL).toInt()),
    )
  }
}
