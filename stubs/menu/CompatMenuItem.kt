package menu

/*
 * Stands in for androidx's SupportMenuItem.
 */

import android.view.MenuItem

interface CompatMenuItem : MenuItem
