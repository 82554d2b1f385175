// A list item of the compiled lists under the readable name items.AppItem: its title.
package items

class AppItem(@JvmField val title: String)
