// Compose UI's LayoutDirection under its renamed name o3.m_2.
package o3

enum class m_2 { Ltr, Rtl }
