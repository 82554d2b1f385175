// A context menu's item under the renamed name menu.MenuItemModel.
package menu

class MenuItemModel(@JvmField val label: String)
