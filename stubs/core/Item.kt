// Stands in for a list library's renamed item type, which `app/ui5/Binder` binds to a view holder.
package core

open class Item
