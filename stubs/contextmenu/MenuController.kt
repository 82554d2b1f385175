// Compose foundation's context-menu state under the renamed name contextmenu.MenuController:
// what a tap on an item does.
package contextmenu

class MenuController(@JvmField val onItemClick: (MenuEntry) -> Any?)
