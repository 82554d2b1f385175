package menu

/**
 * Stands in for androidx's MenuPresenter.Callback and MenuBuilder under their renamed names.
 */
interface MenuCallback {
    fun onOpenSubMenu(menu: MenuModel): Boolean
    fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean)
}

open class MenuModel
