// Stands in for kotlin-reflect's KClassValue constant (renamed constants.ClassValue).
package constants

class ClassValue(@JvmField val value: NormalClassValue)
