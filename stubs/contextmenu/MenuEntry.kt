// Compose foundation's context-menu item under the renamed name contextmenu.MenuEntry.
package contextmenu

class MenuEntry(@JvmField val label: String)
