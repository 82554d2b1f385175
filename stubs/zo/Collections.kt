// Library helpers that the build merged into renamed classes, as VpnScreens.kt calls them:
// zo.n_2.X isSystemInDarkTheme (Compose), c Array.asList, arrayListOf an ArrayList of an array, J the built-ins of a type
// (kotlin-reflect's getBuiltIns); zo.o_2.Q0 List.zip, F0 Collection.plus(element), c0
// lastOrNull, zo.p_2.G collectionSizeOrDefault.
package zo

import androidx.compose.foundation.isSystemInDarkTheme

object n_2 {
    @JvmStatic
    fun X(composer: g1.o_2): Boolean = isSystemInDarkTheme()

    @JvmStatic
    fun <T> c(array: Array<T>): List<T> = array.asList()

    @JvmStatic
    fun <T> arrayListOf(array: Array<T>): java.util.ArrayList<T> = java.util.ArrayList(array.asList())

    /** Array.joinToString with separator, prefix, postfix and transform (the other arguments default). */
    @JvmStatic
    fun <T> a0(array: Array<T>, separator: CharSequence, prefix: CharSequence, postfix: CharSequence, transform: Function1<T, CharSequence>, defaults: Int): String =
        array.joinToString(separator, prefix, postfix, transform = transform)

    @JvmStatic
    fun J(type: tr.w_2): tr.BuiltIns = tr.BuiltIns
}

object o_2 {
    @JvmStatic
    fun <A, B> Q0(first: Iterable<A>, second: Iterable<B>): List<Pair<A, B>> = first.zip(second)

    @JvmStatic
    fun <T> F0(collection: Collection<T>, element: T): List<T> = collection + element

    @JvmStatic
    fun c0(list: List<*>): Any? = list.lastOrNull()
}

object p_2 {
    @JvmStatic
    fun G(iterable: Iterable<*>, default: Int): Int = if (iterable is Collection<*>) iterable.size else default
}
