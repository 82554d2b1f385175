// kotlin-reflect's ProtoBuf.VersionRequirementTable under its renamed name xq.c1_2 (c its
// requirements).
package xq

class c1_2(@JvmField val c: List<Any?>)
