// Stands in for kotlin-reflect's KClassValue.Value.NormalClass (renamed constants.NormalClassValue).
package constants

class NormalClassValue(@JvmField val literal: ClassLiteral)
