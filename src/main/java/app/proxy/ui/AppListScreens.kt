/*
 * Builds the proxy app-selection screen. ApplicationList lays out a column that shows either a
 * centred loading indicator or, once user apps are loaded, a header and a grid of user apps, with
 * system apps added when they are switched on. The filtered and sorted lists, the total and the
 * selected count are kept in slots that are rebuilt only when their keys change, so filtering and
 * sorting run only when the query or a list changes. ScopeTabs draws one chip per scope label,
 * ItemCard draws the header card, and ToggleCheckbox wraps one app in a selectable card. Each
 * function ends by storing a restart object built from its original arguments.
 */
package app.proxy.ui

import app.actions.ModeSelect
import app.cards.AppCards
import app.chips.Chips
import app.clicks.ToggleClick
import app.composables.ScreenContents
import app.grid.GridScrollCheck
import app.recompose.ListRecompose
import app.recompose.TabsRecompose
import app.shared.CardLambdas
import app.shared.CardRestart
import app.sorting.SortComparator
import app.theme.Dimens
import f0.o0_2
import g1.f2_2
import g1.q2_2
import g1.s_2
import g1.z0

object AppListScreens {

    @JvmField
    val toggleLambda: o1.c_2

    @JvmField
    val tabsLambda: o1.c_2

    /**
     * ApplicationList sorts both the user list and the system list with this shared comparator, so
     * both come out in the same order.
     */
    @JvmField
    val nameComparator: SortComparator

    init {
        toggleLambda = o1.c_2(1193750878, CardLambdas(2), false)
        tabsLambda = o1.c_2(-1478037731, ScreenContents(25), false)
        o1.c_2(-2047997545, ScreenContents(26), false)
        o1.c_2(838076463, ScreenContents(27), false)
        nameComparator = SortComparator(2)
    }

    /**
     * Wraps one app in a selectable card. The card's checked flag starts from app.isSelected, its
     * elevation follows that flag, and its click handler is a ToggleClick built from app, onToggle
     * and the flag.
     */
    @JvmStatic
    fun ToggleCheckbox(
        modifier: s1.p_2?,
        app: AppItem,
        content: Function2<*, *, *>,
        onToggle: Function1<*, *>,
        composer: g1.o_2,
        changed: Int,
        defaults: Int,
    ) {
        val composerImpl = composer as s_2
        composerImpl.Y(1138583111)
        val modifierDefault = defaults and 1
        // A defaults value of 1 selects the default modifier and puts 6 into the low bits.
        // Otherwise a modifier bit is added only when changed has nothing under mask 6. For
        // example, with defaults 0, changed 0 and all three checks returning false, dirty is 2 or
        // 16 or 128, which is 146.
        val dirty = (if (modifierDefault != 0) {
            changed or 6
        } else if ((changed and 6) == 0) {
            changed or (if (composerImpl.f(modifier)) 4 else 2)
        } else {
            changed
        }) or (if (composerImpl.h(app)) 32 else 16) or (if (composerImpl.h(content)) 256 else 128)
        var currentModifier = modifier
        // The second argument is false only when the bits under 0x493 equal 1170: bit 0 clear and
        // the 2, 16, 128 and 1024 bits set. Continuing the 146 example, a changed value of 1024
        // gives exactly 1170 and the body is skipped. Any other mix runs the body.
        if (composerImpl.N(dirty and 1, (dirty and 0x493) != 1170)) {
            if (modifierDefault != 0) {
                // A defaulted modifier is replaced by s1.m_2.a. This resolved value is what the
                // restart object receives when the body runs.
                currentModifier = s1.m_2.a
            }
            // The checked state is remembered per package name
            val packageChanged = composerImpl.f(app.packageName)
            var checkedSlot = composerImpl.K()
            val empty = g1.n_2.a
            // The slot is recreated when the package name changes. An app drawn at the same
            // position therefore starts from its own isSelected value, not from the flag left by
            // the previous app.
            if (packageChanged || checkedSlot === empty) {
                checkedSlot = androidx.compose.runtime.d_2.j(app.isSelected)
                composerImpl.h0(checkedSlot)
            }
            val checked: q2_2 = checkedSlot as z0
            val zero = 0f
            val padding = o0_2(zero, zero, zero, zero)
            val isChecked = checked.value as Boolean
            // Checked cards are drawn with elevation 8f and unchecked cards with 2f.
            val elevation = if (checked.value as Boolean) 8f else 2f
            // The click handler captures app, checked and onToggle, so it is rebuilt when any changes.
            val clickChanged = composerImpl.h(app) or composerImpl.f(checked) or composerImpl.h(onToggle)
            var onClick = composerImpl.K()
            if (clickChanged || onClick === empty) {
                onClick = ToggleClick(app, onToggle, checked, 1)
                composerImpl.h0(onClick)
            }
            AppCards.selectableCard(
                null,
                padding,
                elevation,
                isChecked,
                null,
                onClick as Function0<*>,
                o1.d_2.e(-1460312520, GridItemContentLambda(currentModifier ?: s1.m_2.a, app, content, 1), composerImpl),
                composerImpl,
                12582960,
            )
        } else {
            composerImpl.Q()
        }
        val usedModifier = currentModifier
        val scope = composerImpl.r()
        if (scope != null) {
            // The stored object holds the original changed and defaults values, not dirty. It also
            // holds the modifier as resolved in the body, or as passed when the body was skipped.
            scope.d = CardRestart(usedModifier, app, content, onToggle, changed, defaults, 1)
        }
    }

    /**
     * The result depends on userApplications. AppsLoaded builds the header and grid, AppsLoading
     * builds a centred indicator, and any other state throws. systemApplications is used only when
     * it is also AppsLoaded; otherwise it counts as an empty list.
     */
    @JvmStatic
    fun ApplicationList(
        userApplications: AppsState,
        systemApplications: AppsState,
        proxyModeState: q2_2,
        loadIconAndLabelForPackageName: Function2<*, *, *>,
        onProxyModePref: Function1<*, *>,
        composer: g1.o_2,
        changed: Int,
    ) {
        val composerImpl = composer as s_2
        composerImpl.Y(-1116937019)
        // userApplications and loadIconAndLabelForPackageName are always checked.
        // systemApplications, proxyModeState and onProxyModePref are checked only when changed has
        // no bits under 0xc00, 0x6000 and 0x180000 respectively. Each check adds its higher bit
        // when it returns true and its lower bit when it returns false, for example 256 or 128.
        var dirty = (if (composerImpl.f(userApplications)) 256 else 128) or changed
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.f(systemApplications)) 2048 else 1024)
        }
        var dirty2 = (if ((changed and 0x6000) == 0) {
            dirty or (if (composerImpl.f(proxyModeState)) 16384 else 8192)
        } else {
            dirty
        }) or (if (composerImpl.h(loadIconAndLabelForPackageName)) 131072 else 65536)
        if ((0x180000 and changed) == 0) {
            dirty2 = dirty2 or (if (composerImpl.h(onProxyModePref)) 1048576 else 524288)
        }
        // False only when the bits under 0x92493 equal 599186: bit 0 clear and 2, 16, 128, 1024,
        // 8192, 65536 and 524288 set. The last five are the false results of the five checks
        // above. So with changed holding 2 and 16, and all five checks returning false, the body
        // is skipped.
        if (composerImpl.N(dirty2 and 1, (0x92493 and dirty2) != 599186)) {
            val modifierCompanion = s1.m_2.a
            val columnModifier = androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f)
            val columnPolicy = f0.r_2.a(f0.h_2.c, s1.c_2.n, composerImpl, 0)
            val keyHash = composerImpl.T.hashCode()
            val locals = composerImpl.l()
            val materialized = s1.a_2.c(composerImpl, columnModifier)
            val nodeFactory = r2.i_2.b
            // The node is set up in a fixed order: measure policy, then locals, then the key hash
            // (only under its guard), then the modifier. The loading box below repeats this order
            // with the same setters.
            composerImpl.a0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.k0()
            }
            val setMeasurePolicy = r2.i_2.e
            g1.b_2.q(composerImpl, columnPolicy, setMeasurePolicy)
            val setLocals = r2.i_2.d
            g1.b_2.q(composerImpl, locals, setLocals)
            val setKeyHash = r2.i_2.f
            if (composerImpl.S || composerImpl.K() != keyHash) {
                qi.c_2.w(keyHash, composerImpl, keyHash, setKeyHash)
            }
            val setModifier = r2.i_2.c
            g1.b_2.q(composerImpl, materialized, setModifier)
            if (userApplications is AppsLoaded) {
                composerImpl.W(390741234)
                @Suppress("UNCHECKED_CAST")
                val userApps = userApplications.apps as List<AppItem>
                val hasSystemApps = systemApplications is AppsLoaded
                // This list stays empty unless system apps are shown. It serves both as the
                // fallback system list and as the value stored when showSystem is false.
                var shownSystemApps: List<AppItem> = emptyList()
                @Suppress("UNCHECKED_CAST")
                val systemApps: List<AppItem> = if (hasSystemApps) {
                    (systemApplications as AppsLoaded).apps as List<AppItem>
                } else {
                    shownSystemApps
                }
                // The show-system flag starts false and the query starts empty. Each is created
                // only when its slot holds g1.n_2.a and has no keys, so later list changes leave
                // them unchanged.
                var showSystemSlot = composerImpl.K()
                val empty = g1.n_2.a
                if (showSystemSlot === empty) {
                    showSystemSlot = androidx.compose.runtime.d_2.j(false)
                    composerImpl.h0(showSystemSlot)
                }
                val showSystem = showSystemSlot as z0
                var querySlot = composerImpl.K()
                if (querySlot === empty) {
                    querySlot = androidx.compose.runtime.d_2.j("")
                    composerImpl.h0(querySlot)
                }
                val searchQuery = querySlot as z0
                // The filtered user list is rebuilt when the query text or the user list changes.
                // Matching uses the lowercased, trimmed query, but blankness is tested on the raw
                // text. For " NOT " the needle is "not", so an app named "Notes" matches by name,
                // while "   " keeps the whole list.
                val userKeysChanged = composerImpl.f(searchQuery.value as String) or composerImpl.f(userApps)
                var sortedUserSlot = composerImpl.K()
                val comparator = nameComparator
                if (userKeysChanged || sortedUserSlot === empty) {
                    val query = (searchQuery.value as String).lowercase()
                    val trimmedQuery = query.trim()
                    val filteredUserApps: List<AppItem>
                    // Apps match on their name or package name
                    if (!(searchQuery.value as CharSequence).isBlank()) {
                        val matches = ArrayList<AppItem>()
                        filteredUserApps = matches
                        for (app in userApps) {
                            val name = app.name.lowercase()
                            if (!name.contains(trimmedQuery)) {
                                val packageName = app.packageName.lowercase()
                                if (!packageName.contains(trimmedQuery)) {
                                    continue
                                }
                            }
                            matches.add(app)
                        }
                    } else {
                        filteredUserApps = userApps
                    }
                    // Only the matches are sorted. sortedWith returns a new list, so the stored
                    // list is never the input list itself.
                    sortedUserSlot = filteredUserApps.sortedWith(comparator)
                    composerImpl.h0(sortedUserSlot)
                }
                @Suppress("UNCHECKED_CAST")
                val sortedUserApps = sortedUserSlot as List<AppItem>
                // The system list is keyed on the show flag, the system list and the query. When
                // the flag is false, the empty shownSystemApps is stored without any filtering, so
                // no system apps reach the grid.
                val systemKeysChanged = composerImpl.g(showSystem.value as Boolean) or composerImpl.f(systemApps) or
                    composerImpl.f(searchQuery.value as String)
                var sortedSystemSlot = composerImpl.K()
                if (systemKeysChanged || sortedSystemSlot === empty) {
                    if (showSystem.value as Boolean) {
                        val systemQuery = (searchQuery.value as String).lowercase().trim()
                        val filteredSystemApps: List<AppItem>
                        if (!(searchQuery.value as CharSequence).isBlank()) {
                            val matches = ArrayList<AppItem>()
                            filteredSystemApps = matches
                            for (app in systemApps) {
                                val name = app.name.lowercase()
                                if (!name.contains(systemQuery)) {
                                    val packageName = app.packageName.lowercase()
                                    if (!packageName.contains(systemQuery)) {
                                        continue
                                    }
                                }
                                matches.add(app)
                            }
                        } else {
                            filteredSystemApps = systemApps
                        }
                        shownSystemApps = filteredSystemApps.sortedWith(comparator)
                    }
                    composerImpl.h0(shownSystemApps)
                    sortedSystemSlot = shownSystemApps
                }
                @Suppress("UNCHECKED_CAST")
                val sortedSystemApps = sortedSystemSlot as List<AppItem>
                val showSystemChanged = composerImpl.g(showSystem.value as Boolean) or composerImpl.f(userApps) or
                    composerImpl.f(systemApps)
                var totalSlot = composerImpl.K()
                // Totals use unfiltered sizes. With 40 user and 120 system apps, the total is 160
                // when system apps are shown and 40 otherwise. It is recomputed when the show
                // flag or either list changes.
                if (showSystemChanged || totalSlot === empty) {
                    val total: Int
                    if (showSystem.value as Boolean) {
                        val userCount = userApps.size
                        total = systemApps.size + userCount
                    } else {
                        total = userApps.size
                    }
                    totalSlot = total
                    composerImpl.h0(totalSlot)
                }
                val totalCount = (totalSlot as Number).toInt()
                var selectedSlot = composerImpl.K()
                // The selected count is computed only on first use, from the isSelected flags of
                // both lists. This includes system apps even while they are hidden. It has no
                // keys, so later list changes leave it unchanged. With 3 selected user apps and 2
                // selected system apps it starts at 5.
                if (selectedSlot === empty) {
                    val selectedUserCount = userApps.filter { it.isSelected }.size
                    val selectedSystemApps = systemApps.filter { it.isSelected }
                    selectedSlot = androidx.compose.runtime.d_2.g(selectedSystemApps.size + selectedUserCount)
                    composerImpl.h0(selectedSlot)
                }
                val selectedCount = selectedSlot as f2_2
                var selectionSlot = composerImpl.K()
                if (selectionSlot === empty) {
                    // Created once around selectedCount and handed to the grid builder as
                    // onSelectionChanged.
                    selectionSlot = ValueChangeHandler(selectedCount, 0)
                    composerImpl.h0(selectionSlot)
                }
                val onSelectionChanged = selectionSlot as Function1<*, *>
                val gridState = i0.x_2.a(composerImpl)
                var showHeaderSlot = composerImpl.K()
                if (showHeaderSlot === empty) {
                    // Created once from GridScrollCheck over gridState with argument 8. Its value
                    // decides whether the header from AppListItemContent with variant 1 is shown.
                    showHeaderSlot = androidx.compose.runtime.d_2.e(GridScrollCheck(gridState, 8))
                    composerImpl.h0(showHeaderSlot)
                }
                androidx.compose.animation.b_2.b(
                    (showHeaderSlot as q2_2).value as Boolean,
                    null,
                    null,
                    null,
                    null,
                    o1.d_2.e(-577964865, AppListItemContent(searchQuery, totalCount, selectedCount, 1), composerImpl),
                    composerImpl,
                    1572870,
                    30,
                )
                // The cell size 82f goes both to the column spec and to GridContentBuilder. Items
                // are spaced 8f apart in both directions.
                val cellSize = 82f
                val gridModifier = androidx.compose.foundation.layout.b_2.k(
                    androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f),
                    Dimens.current(composerImpl).medium,
                    0.0f,
                    2,
                )
                val columns = i0.a_2(cellSize)
                val spacing = 8f
                val verticalArrangement = f0.h_2.g(spacing)
                val horizontalArrangement = f0.h_2.g(spacing)
                // The first two terms reuse earlier dirty bits. The bits under 0x380000 equal
                // 1048576 when bit 20 is the only one set in that range, as the true result of the
                // onProxyModePref check leaves it. The bits under 0xe000 equal 16384 for the true
                // result of the proxyModeState check. A change in any term rebuilds the grid
                // content.
                val gridChanged = ((dirty2 and 0x380000) == 1048576) or ((dirty2 and 0xe000) == 16384) or
                    composerImpl.d(totalCount) or composerImpl.h(sortedUserApps) or
                    composerImpl.h(loadIconAndLabelForPackageName) or composerImpl.f(gridState) or
                    composerImpl.h(sortedSystemApps)
                var gridContent = composerImpl.K()
                if (gridChanged || gridContent === empty) {
                    // searchQuery, selectedCount and showSystem are passed as state objects, not
                    // as their current values, and none of them is a rebuild key.
                    gridContent = GridContentBuilder(
                        proxyModeState,
                        sortedUserApps,
                        sortedSystemApps,
                        onProxyModePref,
                        searchQuery,
                        totalCount,
                        selectedCount,
                        cellSize,
                        loadIconAndLabelForPackageName,
                        onSelectionChanged,
                        gridState,
                        showSystem,
                    )
                    composerImpl.h0(gridContent)
                }
                fu.a_2.a(
                    columns,
                    gridModifier,
                    gridState,
                    null,
                    verticalArrangement,
                    horizontalArrangement,
                    null,
                    false,
                    null,
                    gridContent as Function1<*, *>,
                    composerImpl,
                    1769472,
                )
                composerImpl.p(false)
            } else {
                // For any state other than AppsLoaded and AppsLoading, the group opened here is
                // closed first and then an exception is thrown.
                if (userApplications !is AppsLoading) {
                    composerImpl.W(151150557)
                    composerImpl.p(false)
                    throw androidx.fragment.app.h0_2(0)
                }
                // Loading: a progress indicator centred in a box
                composerImpl.W(397800554)
                // Reuses the node factory and setters declared for the column, in the same order.
                val boxModifier = androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f)
                val boxPolicy = f0.l_2.d(s1.c_2.f, false)
                val boxKeyHash = composerImpl.T.hashCode()
                val boxLocals = composerImpl.l()
                val boxMaterialized = s1.a_2.c(composerImpl, boxModifier)
                composerImpl.a0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.k0()
                }
                g1.b_2.q(composerImpl, boxPolicy, setMeasurePolicy)
                g1.b_2.q(composerImpl, boxLocals, setLocals)
                if (composerImpl.S || composerImpl.K() != boxKeyHash) {
                    qi.c_2.w(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                }
                g1.b_2.q(composerImpl, boxMaterialized, setModifier)
                d1.g3_2.a(null, 0L, 0.0f, 0L, 0, 0.0f, composerImpl, 0, 63)
                composerImpl.p(true)
                composerImpl.p(false)
            }
            composerImpl.p(true)
        } else {
            composerImpl.Q()
        }
        val scope = composerImpl.r()
        if (scope != null) {
            // Receives the original changed value, not dirty2.
            scope.d = ListRecompose(
                userApplications,
                systemApplications,
                proxyModeState,
                loadIconAndLabelForPackageName,
                onProxyModePref,
                changed,
                1,
            )
        }
    }

    /**
     * Draws a centred column of chips, one for each label in a list built once from "Global" and
     * "Custom". A chip is selected when proxyModeState.value equals its label, so "Custom" selects
     * the second chip.
     */
    @JvmStatic
    fun ScopeTabs(
        proxyModeState: q2_2,
        onProxyModePref: Function1<*, *>,
        composer: g1.o_2,
        changed: Int,
    ) {
        val composerImpl = composer as s_2
        composerImpl.Y(398093529)
        // The two fixed labels are checked like arguments and fill the 2/4 and 16/32 bits. With
        // proxyModeState (128/256) and onProxyModePref (1024/2048), the skip test against 1170
        // holds only when all four checks return false and bit 0 of changed is clear.
        val dirty = (if (composerImpl.f("Global")) 4 else 2) or changed or (if (composerImpl.f("Custom")) 32 else 16) or
            (if (composerImpl.f(proxyModeState)) 256 else 128) or (if (composerImpl.h(onProxyModePref)) 2048 else 1024)
        if (composerImpl.N(dirty and 1, (dirty and 0x493) != 1170)) {
            composerImpl.S()
            if ((changed and 1) != 0 && !composerImpl.x()) {
                composerImpl.Q()
            }
            composerImpl.q()
            var labelsSlot = composerImpl.K()
            val empty = g1.n_2.a
            if (labelsSlot === empty) {
                // Built only on first use. The order of labels here is the order of the chips.
                labelsSlot = u8.i_2.x(arrayOf("Global", "Custom"))
                composerImpl.h0(labelsSlot)
            }
            @Suppress("UNCHECKED_CAST")
            val scopeLabels = labelsSlot as List<String>
            val fillWidth = androidx.compose.foundation.layout.c_2.a
            val centered = s1.c_2.o
            val columnPolicy = f0.r_2.a(f0.h_2.c, centered, composerImpl, 48)
            val keyHash = composerImpl.T.hashCode()
            val locals = composerImpl.l()
            val materialized = s1.a_2.c(composerImpl, fillWidth)
            val nodeFactory = r2.i_2.b
            composerImpl.a0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.k0()
            }
            g1.b_2.q(composerImpl, columnPolicy, r2.i_2.e)
            g1.b_2.q(composerImpl, locals, r2.i_2.d)
            val setKeyHash = r2.i_2.f
            if (composerImpl.S || composerImpl.K() != keyHash) {
                qi.c_2.w(keyHash, composerImpl, keyHash, setKeyHash)
            }
            g1.b_2.q(composerImpl, materialized, r2.i_2.c)
            composerImpl.W(54107758)
            for (label in scopeLabels) {
                val isSelected = proxyModeState.value == label
                val top = Dimens.current(composerImpl).medium
                val bottom = Dimens.current(composerImpl).medium
                val start = Dimens.current(composerImpl).medium
                val end = Dimens.current(composerImpl).small
                // Uses medium padding on the start, top and bottom and small padding on the end.
                val padding = o0_2(start, top, end, bottom)
                // Rebuilt when the onProxyModePref check returned true (bits under 0x1c00 equal
                // 2048) or when the label changed. Each label keeps its own ModeSelect.
                val clickChanged = ((dirty and 0x1c00) == 2048) or composerImpl.f(label)
                var onClick = composerImpl.K()
                if (clickChanged || onClick === empty) {
                    onClick = ModeSelect(2, onProxyModePref, label)
                    composerImpl.h0(onClick)
                }
                Chips.chip(null, label, null, isSelected, padding, onClick as Function0<*>, composerImpl, 0, 5)
            }
            composerImpl.p(false)
            composerImpl.p(true)
        } else {
            composerImpl.Q()
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.d = TabsRecompose(proxyModeState, onProxyModePref, changed, 1)
        }
    }

    /**
     * Calls d1.n4_2.a with the resolved elevation. The content is a HeaderContent built from
     * selectedCount, totalCount, the resolved modifier and searchQuery.
     */
    @JvmStatic
    fun ItemCard(
        modifier: s1.p_2?,
        elevation: Float,
        searchQuery: z0,
        selectedCount: Int,
        totalCount: Int,
        composer: g1.o_2,
        changed: Int,
        defaults: Int,
    ) {
        val composerImpl = composer as s_2
        composerImpl.Y(-1978615727)
        val modifierDefault = defaults and 1
        var dirty: Int
        if (modifierDefault != 0) {
            dirty = changed or 6
        } else {
            dirty = changed or (if (composerImpl.f(modifier)) 4 else 2)
        }
        // A defaults value with bit 2 set adds 0x30, so elevation is not checked and the body
        // later resolves it to 0f. Otherwise elevation is checked only when changed has no bits
        // under 0x30.
        val elevationDefault = defaults and 2
        if (elevationDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.c(elevation)) 32 else 16)
        }
        val dirty2 = dirty or (if (composerImpl.d(selectedCount)) 2048 else 1024) or
            (if (composerImpl.d(totalCount)) 16384 else 8192)
        var currentElevation = elevation
        val usedModifier: s1.p_2?
        if (composerImpl.N(dirty2 and 1, (dirty2 and 0x2493) != 9362)) {
            val currentModifier = if (modifierDefault != 0) s1.m_2.a else modifier
            currentElevation = if (elevationDefault != 0) 0f else elevation
            usedModifier = currentModifier
            // Shifting left by 12 moves bits 4 to 6 of dirty2 into bits 16 to 18. An elevation
            // check that returned true adds 32, which becomes 131072 (0x20000). 0xc00000 is always
            // added.
            d1.n4_2.a(
                null,
                null,
                0L,
                0L,
                0.0f,
                currentElevation,
                null,
                o1.d_2.e(
                    -1194325396,
                    HeaderContent(selectedCount, totalCount, 0, currentModifier, searchQuery),
                    composerImpl,
                ),
                composerImpl,
                ((dirty2 shl 12) and 0x70000) or 0xc00000,
                95,
            )
        } else {
            composerImpl.Q()
            usedModifier = modifier
        }
        val scope = composerImpl.r()
        if (scope != null) {
            // Receives the modifier as passed when the body was skipped and the resolved one
            // otherwise. The elevation becomes 0f only when the body ran with the default
            // elevation.
            scope.d = ContentInvoker(usedModifier, currentElevation, searchQuery, selectedCount, totalCount, changed, defaults)
        }
    }
}
