// Compose UI's PointerEvent under its renamed name l2.m_2: its changes (a).
package l2

class m_2(@JvmField val a: List<u_2>)
