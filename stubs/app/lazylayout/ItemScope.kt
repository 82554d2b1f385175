// Compose foundation's LazyItemScope under the renamed name app.lazylayout.ItemScope.
package app.lazylayout

class ItemScope
