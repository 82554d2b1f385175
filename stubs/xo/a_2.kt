package xo

/** Stands in for the renamed dependency provider interface (javax.inject.Provider) that DivKit's providers implement. */
interface a_2 {
    fun get(): Any?
}
