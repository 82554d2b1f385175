package app.ui3

import androidx.compose.ui.Modifier
import app.components.SettingsDivider

/** The divider between the settings screen's rows, in compiled form. */
fun sectionDivider(modifier: Modifier?, composer: g1.o_2?, changed: Int) = SettingsDivider(modifier)
