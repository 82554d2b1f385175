// A renamed list item type under the name items.Item.
package items

interface Item
