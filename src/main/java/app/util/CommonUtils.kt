/*
 * Static helpers for small integer formulas, the current time, end-relative list and string
 * slicing, and string building. Helpers that take a StringBuilder append to the caller's builder,
 * which stays changed afterwards, and return either its whole contents or nothing; the rest start
 * from a fresh builder or plain concatenation.
 */
package app.util

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.util.UUID

object CommonUtils {
  /**
   * Integer division truncates before the multiply: divMulAdd(7, 2, 3, 1) = 3*3+1 = 10, while
   * mulDivAdd(7, 3, 2, 1) = 21/2+1 = 11; a zero d throws ArithmeticException and n*m can overflow
   * without error.
   */
  fun divMulAdd(n: Int, d: Int, m: Int, a: Int): Int = (n / d) * m + a
  fun mulDivAdd(n: Int, m: Int, d: Int, a: Int): Int = (n * m) / d + a
  /**
   * % keeps the dividend's sign, so addSubMod(1, 1, 5, 4) = -3 % 4 = -3; mod 0 throws
   * ArithmeticException.
   */
  fun addSubMod(a: Int, b: Int, sub: Int, mod: Int): Int = (a + b - sub) % mod
  fun multiplyAddMultiply(a: Int, m1: Int, a2: Int, m2: Int): Int = (a * m1 + a2) * m2

  fun now(): Long = java.util.Date().time
  /**
   * n counts from 1 at the end: n = 1 gives the last element, and n = 0 or n above the size throws
   * IndexOutOfBoundsException.
   */
  fun <T> elementFromEnd(n: Int, list: List<T>): T = list[list.size - n]
  /**
   * trimRange(1, 2, "abcdef") = substring(2, 5) = "cde"; front + back greater than the length
   * throws StringIndexOutOfBoundsException.
   */
  fun trimRange(back: Int, front: Int, str: String): String = str.substring(front, str.length - back)

  fun appendInt(i: Int, str: String): String = StringBuilder(str).append(i).toString()
  /**
   * Returns everything in sb, including text it held before, not only the appended part.
   */
  fun appendIntAndString(i: Int, s: String, sb: StringBuilder): String = sb.append(i).append(s).toString()
  fun appendLongAndString(l: Long, s: String, sb: StringBuilder): String = sb.append(l).append(s).toString()
  fun appendExceptionLabel(rv: RecyclerView, sb: StringBuilder): String = sb.append(rv.exceptionLabel()).toString()

  fun appendFile(file: File, str: String): String = StringBuilder(str).append(file).toString()
  fun appendClassName(any: Any, str: String): String = str + any.javaClass.name

  fun appendWrapped(value: Any?, prefix: String, suffix: String): String =
    StringBuilder(prefix).append(value).append(suffix).toString()

  /**
   * Returns a new random UUID on each call, so the same param gives different results.
   */
  fun generateUuidFor(param: String): String {
    return UUID.randomUUID().toString()
  }

  fun appendFragment(str: String, fragment: Fragment, suffix: String): String =
    StringBuilder(str).append(fragment).append(suffix).toString()

  fun concatThree(a: String, b: String, c: String): String =
    StringBuilder(a).append(b).append(c).toString()

  fun concatFive(a: String, b: String, c: String, d: String, e: String): String =
    StringBuilder(a).append(b).append(c).append(d).append(e).toString()

  fun appendPair(a: String, b: String, sb: StringBuilder): String =
    sb.append(a).append(b).toString()

  fun appendLongAndChar(sb: StringBuilder, l: Long, c: Char): String =
    sb.append(l).append(c).toString()

  fun appendThree(sb: StringBuilder, a: String, b: String, c: String): String =
    sb.append(a).append(b).append(c).toString()

  fun appendBooleanAndChar(sb: StringBuilder, a: Boolean, b: Char): String =
    sb.append(a).append(b).toString()

  fun buildWithInt(i: Int, start: String, end: String): StringBuilder =
    StringBuilder(start).append(i).append(end)

  fun buildWithIntFive(i: Int, s1: String, s2: String, s3: String, s4: String): StringBuilder =
    StringBuilder(s1).append(s2).append(s3).append(i).append(s4)

  fun concatPair(a: String, b: String): StringBuilder = StringBuilder().append(a).append(b)

  fun singletonMap(key: String, value: String): HashMap<String, String> =
    HashMap<String, String>().apply { put(key, value) }

  /**
   * Single operations are synchronized on the returned map, but iteration still needs the caller
   * to synchronize on it.
   */
  fun newSyncMap(): MutableMap<Any, Any> =
    java.util.Collections.synchronizedMap(HashMap())

  // Appends a, b, c, d in that order.
  fun appendInterleaved(a: Int, c: Int, b: String, d: String, sb: StringBuilder) {
    // Parameter order differs from append order: appendInterleaved(1, 2, "x", "y", sb) appends
    // "1x2y".
    sb.append(a).append(b).append(c).append(d)
  }

  fun appendMixed(sb: StringBuilder, a: String, b: Boolean, c: String, d: Boolean) {
    sb.append(a).append(b).append(c).append(d)
  }
}
