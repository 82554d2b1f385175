// kotlinx.serialization's EnumSerializer under the renamed name enums.EnumSerializer: the enum's
// constants and an overriding descriptor, if one was given.
package enums

class EnumSerializer(@JvmField val values: Array<out Enum<*>>, @JvmField val overriddenDescriptor: Any? = null)
