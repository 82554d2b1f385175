package menu

/*
 * Stands in for androidx's SupportMenu.
 */

import android.view.Menu

interface CompatMenu : Menu
