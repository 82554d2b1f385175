// Stands in for a list library's renamed view reference (a context or a view holder), which
// `app/ui5/Binder` binds an item to.
package view

open class ViewRef
