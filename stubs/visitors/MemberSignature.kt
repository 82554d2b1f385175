// Stands in for kotlin-reflect's MemberSignature (renamed visitors.MemberSignature).
package visitors

data class MemberSignature(@JvmField val signature: String)
