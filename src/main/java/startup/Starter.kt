package startup

/** Something started in the background. */
fun interface Starter {
    fun start()
}
