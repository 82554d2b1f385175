// androidx.sqlite's SQLiteConnection and SQLiteStatement under the renamed names y8.a_2 (P its
// prepare) and y8.c_2.
package y8

typealias c_2 = sqlite.Statement

typealias a_2 = androidx.sqlite.SQLiteConnection
