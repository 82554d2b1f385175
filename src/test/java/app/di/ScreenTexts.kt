package app.di

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/** The texts that a screen shows: its visible text views, in order. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Runs the main looper until [done] holds, or fails with what the screen shows. */
fun waitUntil(root: View, what: String, done: () -> Boolean) {
    repeat(2000) {
        // The init runs on the main thread (the consent view model's scope): its pauses need the clock to move.
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("Not reached: $what; the screen shows ${texts(root)}")
}

/**
 * Runs [block] on a background thread while the main looper keeps running. A preferences update that
 * an app coroutine on the main thread started first (its transform runs on the main thread) holds
 * the store's lock until the main thread runs it, so the test thread must not block in runBlocking.
 */
fun <T> whileMainLooperRuns(block: suspend () -> T): T {
    val result = CompletableFuture.supplyAsync { runBlocking { block() } }
    val end = System.currentTimeMillis() + 60_000
    while (!result.isDone) {
        check(System.currentTimeMillis() < end) { "The store update did not finish within a minute" }
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
    }
    return result.get()
}
