/*
 * Provides four UI bodies behind one Function3, picked by `branch`. In each branch the three
 * constructor values are cast to different types. Branch 0 draws the system apps toggle button
 * and, while its flag is true, runs a GridScrollTask. Branch 1 lays out an app card and loads its
 * icon and label when the icon is missing. Branch 2 builds the drawer routes and scaffold and
 * handles incoming events. Any other value draws an item highlighted by action type. Values read
 * through composer.K are reused unless they are the g1.n_2.a sentinel or an input reports a
 * change; in that case a new value is built and passed to composer.h0.
 */
package app.proxy.ui

import android.app.Activity
import android.graphics.drawable.Drawable

import com.google.accompanist.drawablepainter.DrawablePainter

import g1.q2_2
import g1.s_2
import g1.z0

import i0.v_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map

class GridItemContentLambda(
    val primary: Any,
    val secondary: Any,
    val tertiary: Any,
    val branch: Int,
) : Function3<Any, Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        when (branch) {
            0 -> {
                val gridState = primary as v_2
                val filteredItems = secondary as List<*>
                val showSystemApps = tertiary as z0
                val composer = p2 as s_2
                val changed = p3 as Int
                // Only false when bit 4 is set and bit 0 is clear: changed = 16 gives false, while
                // 0 or 17 give true. When composer.N returns false, composer.Q runs instead.
                val shouldRun = (changed and 0x11) != 16
                if (composer.N(changed and 1, shouldRun)) {
                    var scopeValue = composer.K()
                    val empty = g1.n_2.a
                    if (scopeValue === empty) {
                        // The scope from g1.b_2.l is only built when composer.K returns the
                        // sentinel.
                        scopeValue = g1.b_2.l(composer)
                        composer.h0(scopeValue)
                    }
                    val scope = scopeValue as CoroutineScope
                    // The grid effect only runs while the flag is set.
                    if (showSystemApps.value as Boolean) {
                        // The two paths use different composer.W numbers. Both paths reach the
                        // composer.p(false) below, so the calls stay paired whether or not the
                        // task runs.
                        composer.W(1457343568)
                        // A new GridScrollTask is built when the scope, the grid state or the item
                        // list reports a change. The key given to g1.b_2.f is the constant true.
                        val invalid = composer.h(scope) or composer.f(gridState) or composer.h(filteredItems)
                        var scrollTask = composer.K()
                        if (invalid || scrollTask === empty) {
                            val task = GridScrollTask(
                                scope,
                                gridState,
                                filteredItems,
                                null,
                                0,
                            )
                            composer.h0(task)
                            scrollTask = task
                        }
                        g1.b_2.f(
                            composer,
                            true,
                            scrollTask as Function2<*, *, *>,
                        )
                    } else {
                        composer.W(1447015205)
                    }
                    composer.p(false)
                    val modifier = androidx.compose.foundation.layout.c_2.a
                    val padding = he.f_2.b(composer).d
                    val contentPadding = o3.f_2(padding)
                    var onClick = composer.K()
                    if (onClick === empty) {
                        // ActionLambda variant 1 is built once, with no change check.
                        // ButtonLabelLambda variant 0 reads the same flag to pick its label text.
                        onClick = ActionLambda(showSystemApps, 1)
                        composer.h0(onClick)
                    }
                    td.h_2.b(
                        modifier,
                        false,
                        true,
                        contentPadding,
                        onClick as Function0<*>,
                        o1.d_2.e(
                            -2009432298,
                            ButtonLabelLambda(showSystemApps, 0),
                            composer
                        ),
                        composer,
                        14156166,
                        42,
                    )
                } else {
                    composer.Q()
                }
                return Unit
            }

            1 -> {
                val cardModifier = primary as s1.p_2
                val app = secondary as AppItem
                val loadAppInfo = tertiary as Function2<*, *, *>
                val composer = p2 as s_2
                val changed = p3 as Int
                val shouldRun = (changed and 0x11) != 16
                if (composer.N(changed and 1, shouldRun)) {
                    val rowModifier = androidx.compose.foundation.layout.c_2.b(cardModifier, 1.0f)
                    val alignment = s1.c_2.o
                    val measurePolicy = f0.r_2.a(
                        f0.h_2.e,
                        alignment,
                        composer,
                        54,
                    )
                    val compoundKeyHash = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.l()
                    val materializedModifier = s1.a_2.c(composer, rowModifier)
                    val nodeFactory = r2.i_2.b
                    // composer.a0 pairs with composer.p(true) at the end of this branch. Between
                    // them, composer.k(nodeFactory) runs when composer.S is true and composer.k0
                    // runs otherwise. After that the measure policy, locals, key hash and modifier
                    // are applied, in that order.
                    composer.a0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    g1.b_2.q(composer, measurePolicy, r2.i_2.e)
                    g1.b_2.q(composer, localMap, r2.i_2.d)
                    val setKeyHash = r2.i_2.f
                    // The key hash is only written when composer.S is true or the stored value
                    // differs from compoundKeyHash.
                    if (composer.S || composer.K() != compoundKeyHash) {
                        qi.c_2.w(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
                    }
                    g1.b_2.q(composer, materializedModifier, r2.i_2.c)
                    val packageName = app.packageName
                    // The icon and label holders are only rebuilt when packageName reports a
                    // change. A new package name therefore starts from that AppItem's own icon and
                    // label, while the same package keeps whatever was written to the holders.
                    val iconChanged = composer.f(packageName)
                    var iconValue = composer.K()
                    val empty = g1.n_2.a
                    if (iconChanged || iconValue === empty) {
                        iconValue = androidx.compose.runtime.d_2.j(app.icon)
                        composer.h0(iconValue)
                    }
                    val icon = iconValue as z0
                    val labelChanged = composer.f(packageName)
                    var labelValue = composer.K()
                    if (labelChanged || labelValue === empty) {
                        labelValue = androidx.compose.runtime.d_2.j(app.label)
                        composer.h0(labelValue)
                    }
                    val label = labelValue as z0
                    // Icon and label are loaded lazily the first time the card has no icon.
                    if (icon.value as Drawable? == null) {
                        composer.W(-135136449)
                        // The task from b0.h0_2 is rebuilt when loadAppInfo, app, label or icon
                        // reports a change. g1.b_2.f is keyed by packageName.
                        val invalid =
                            composer.h(loadAppInfo) or composer.h(app) or composer.f(label) or composer.f(icon)
                        var loadTask = composer.K()
                        if (invalid || loadTask === empty) {
                            loadTask = b0.h0_2(
                                loadAppInfo,
                                app,
                                label,
                                icon,
                                null,
                                1,
                            )
                            composer.h0(loadTask)
                        }
                        g1.b_2.f(
                            composer,
                            packageName,
                            loadTask as Function2<*, *, *>,
                        )
                    } else {
                        composer.W(-151922732)
                    }
                    composer.p(false)
                    // The icon is read again after the load block. While it is still null, the
                    // card draws a 48-size placeholder from blocks shaped with shapes.a and
                    // ae.a_2(3) instead of an image and text.
                    val drawable = icon.value as Drawable?
                    val base = s1.m_2.a
                    if (drawable == null) {
                        composer.W(-134730752)
                        val sized = androidx.compose.foundation.layout.c_2.h(base, 48f)
                        val inset = 4f
                        val padded = androidx.compose.foundation.layout.b_2.i(sized, inset)
                        val shapes = he.d_2.a
                        f0.l_2.a(
                            s1.a_2.a(u8.l_2.f(padded, shapes.a), ae.a_2(3)),
                            composer,
                            0,
                        )
                        f0.c_2.b(
                            composer,
                            androidx.compose.foundation.layout.c_2.c(base, inset)
                        )
                        f0.c_2.b(
                            composer,
                            s1.a_2.a(
                                u8.l_2.f(
                                    androidx.compose.foundation.layout.c_2.c(
                                        androidx.compose.foundation.layout.b_2.k(
                                            androidx.compose.foundation.layout.c_2.a,
                                            he.f_2.b(composer).c,
                                            0.0f,
                                            2
                                        ),
                                        he.f_2.b(composer).c
                                    ),
                                    shapes.a
                                ),
                                ae.a_2(3),
                            )
                        )
                        composer.p(false)
                    } else {
                        composer.W(-134005228)
                        // The painter is only rebuilt when packageName reports a change or the
                        // slot holds the sentinel. A different drawable alone does not rebuild it.
                        val painterChanged = composer.f(packageName)
                        var painterValue = composer.K()
                        if (painterChanged || painterValue === empty) {
                            painterValue = DrawablePainter(drawable)
                            composer.h0(painterValue)
                        }
                        val painter = painterValue as DrawablePainter
                        val sized = androidx.compose.foundation.layout.c_2.h(base, 48f)
                        val inset = 4f
                        val padded = androidx.compose.foundation.layout.b_2.i(sized, inset)
                        u8.j.a(
                            painter,
                            "Icon of ${app.label} application",
                            padded,
                            null,
                            null,
                            0.0f,
                            composer,
                            DrawablePainter.`$stable` or 0x180,
                            120,
                        )
                        val labelModifier = androidx.compose.foundation.layout.b_2.k(base, inset, 0.0f, 2)
                        d1.a5_2.b(
                            label.value as String,
                            labelModifier,
                            0L,
                            jo.a_2.G(10),
                            null,
                            0L,
                            null,
                            0L,
                            2,
                            false,
                            1,
                            0,
                            null,
                            null,
                            composer,
                            24624,
                            24960,
                            241644,
                        )
                        composer.p(false)
                    }
                    // Closes the call opened by composer.a0 on both the placeholder path and the
                    // icon path.
                    composer.p(true)
                } else {
                    composer.Q()
                }
                return Unit
            }

            2 -> {
                val dataStore = primary as w4.g_2<*>
                val activity = secondary as Activity
                val navigationState = tertiary as z0
                val navigator = p1 as cafe.adriel.voyager.navigator.Navigator
                val composer = p2 as s_2
                var changed = p3 as Int
                // If bits 1 and 2 are clear, bit 2 (4) or bit 1 (2) is set from whether the
                // navigator reports a change. composer.f is used for that check when bit 3 (8) is
                // clear, and composer.h when it is set.
                if ((changed and 6) == 0) {
                    val navigatorChanged = if ((changed and 8) == 0) {
                        composer.f(navigator)
                    } else {
                        composer.h(navigator)
                    }
                    changed = changed or if (navigatorChanged) 4 else 2
                }
                // Only false when changed and 19 equals 18: changed = 18 gives false, while
                // changed = 20 gives 16, so true.
                val shouldRun = (changed and 0x13) != 18
                if (composer.N(changed and 1, shouldRun)) {
                    val settings = app.datastore.PrefsCache.dataStore
                    val settingKey = ads.util.SettingsKeys.debugEnableLogStoring
                    val data = settings.data
                    // True only when debugEnableLogStoring in PrefsCache.dataStore is exactly
                    // true. It starts as false, and a missing key also maps to false.
                    val flagState = androidx.compose.runtime.d_2.a(
                        data.map { it[settingKey] == true },
                        false,
                        null,
                        composer,
                        48,
                        2,
                    )
                    val pairState = androidx.compose.runtime.d_2.b(
                        app.country.DeviceGuidRepository.advertisingFlags,
                        composer
                    )
                    val pair = pairState.value as Pair<*, *>
                    val flag = flagState.value as Boolean
                    val invalid = composer.f(pair) or composer.g(flag)
                    var routesValue = composer.K()
                    val empty = g1.n_2.a
                    // Rebuilt when the pair or the flag reports a change. The list is ke.a_2.b if
                    // the flag is true, then ke.a_2.a, then ke.a_2.c if pair.second is true. With
                    // the flag false and second true the result is ke.a_2.a then ke.a_2.c; with
                    // both false it is ke.a_2.a alone.
                    if (invalid || routesValue === empty) {
                        val currentPair = pairState.value as Pair<*, *>
                        val noRoutes = emptyList<Any?>()
                        val extraRoutes = if (currentPair.second as Boolean) ke.a_2.c else noRoutes
                        val flagRoutes = if (flagState.value as Boolean) ke.a_2.b else noRoutes
                        routesValue = (flagRoutes as Collection<*>) + (ke.a_2.a as Iterable<*>) +
                            (extraRoutes as Iterable<*>)
                        composer.h0(routesValue)
                    }
                    val routes = routesValue as List<*>
                    val destinations = ke.a_2.d_4
                    val homeClass = app.home.VpnHomeScreen::class
                    val settingsClass = app.screens.SplashScreen::class
                    val activityChanged = composer.h(activity)
                    val navigatorBits = changed and 0xe
                    // Rebuilt when the activity reports a change, or when changed and 0xe equals
                    // 4, or when bit 3 is set and composer.h reports the navigator.
                    val invalidNavigate =
                        activityChanged or (navigatorBits == 4 || (changed and 8) != 0 && composer.h(navigator))
                    var onNavigate = composer.K()
                    if (invalidNavigate || onNavigate === empty) {
                        onNavigate = b0.e0_2(activity, navigator, navigationState, 6)
                        composer.h0(onNavigate)
                    }
                    // These generic casts are unchecked. A wrong element type only fails later,
                    // where the list elements or the lambda argument are used.
                    @Suppress("UNCHECKED_CAST")
                    ui.drawer.AppScaffold(
                        dataStore as androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>,
                        routes as List<ui.drawer.DrawerItem>,
                        destinations,
                        homeClass,
                        settingsClass,
                        onNavigate as (ui.drawer.Navigation) -> Unit,
                    )
                    // The event starts as null. Each non-null event becomes the key of g1.b_2.f.
                    // Its task from d1.d4_2 is rebuilt when the event or the navigator reports a
                    // change.
                    val event =
                        androidx.compose.runtime.d_2.a(cg.d_2.c, null, null, composer, 48, 2).value as ng.b_2?
                    if (event == null) {
                        composer.W(1868466545)
                    } else {
                        composer.W(1868466546)
                        val navigatorInvalid = navigatorBits == 4 || (changed and 8) != 0 && composer.h(navigator)
                        val invalidEvent = composer.h(event) or navigatorInvalid
                        var eventTask = composer.K()
                        if (invalidEvent || eventTask === empty) {
                            eventTask = d1.d4_2(navigator, event, null, 18)
                            composer.h0(eventTask)
                        }
                        g1.b_2.f(
                            composer,
                            event,
                            eventTask as Function2<*, *, *>,
                        )
                    }
                    // Closes whichever composer.W group was opened for the null or non-null event.
                    composer.p(false)
                } else {
                    composer.Q()
                }
                return Unit
            }

            else -> {
                val action = primary as yd.k_2
                val firstState = secondary as q2_2
                val secondState = tertiary as q2_2
                val composer = p2 as s_2
                val changed = p3 as Int
                val shouldRun = (changed and 0x11) != 16
                if (composer.N(changed and 1, shouldRun)) {
                    val highlighted: Boolean
                    // highlighted is true for yd.e_2, for yd.h_2, and for a yd.g_2 whose a is not
                    // "CHANGE_COUNTRY". A yd.g_2 with a = "CHANGE_COUNTRY" and all other action
                    // types give false.
                    if (action !is yd.e_2 && action !is yd.h_2 &&
                        (action !is yd.g_2 || action.a == "CHANGE_COUNTRY")
                    ) {
                        highlighted = false
                    } else {
                        highlighted = true
                    }
                    // The same highlighted value goes to td.h_2.a and into le.u0_2, so the
                    // container and its second content lambda agree.
                    td.h_2.a(
                        null,
                        highlighted,
                        o1.d_2.e(1438400727, a0.d_2(14, firstState, secondState), composer),
                        o1.d_2.e(1207138008, le.u0_2(highlighted, 0), composer),
                        composer,
                        27648,
                    )
                } else {
                    composer.Q()
                }
                return Unit
            }
        }
    }
}
