/*
 * Submits a remembered text task to an executor taken from a composition local, inside a composer
 * group keyed for that path. runOnExecutor uses the executor only when one is provided and
 * hasEnoughCores accepts the text length; otherwise it opens and closes a separate empty group.
 * The Runnable sits in the composer's remembered slot and is rebuilt only when style, layout
 * direction, placeholders, text, density or font resolver changed, or nothing has been remembered
 * yet.
 */
package app.actions

import android.os.Build
import common.FontResolver
import composition.ComposerApi
import composition.ComposerSentinels
import composition.GroupComposer
import composition.StaticLocal
import locals.DefaultFactory
import platform.PlatformLocals
import textcore.StyledText
import textcore.TextStyleSpec
import units.DirectionMode
import units.ScreenDensity
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

object ExecutorHelper {
  @JvmField
  var multiCoreCached: Boolean? = null

  @JvmField
  val executorLocal: StaticLocal = StaticLocal(DefaultFactory(13))

  @JvmStatic
  fun runOnExecutor(
    text: StyledText,
    style: TextStyleSpec,
    fontResolver: FontResolver,
    placeholders: List<*>,
    composerApi: ComposerApi?,
    changed: Int,
  ) {
    val composer = composerApi as GroupComposer
    val executor = composer.consume(executorLocal) as Executor?
    if (executor != null && hasEnoughCores(text.text.length)) {
      composer.startGroup(-518708178)
      val layoutDirection = composer.consume(PlatformLocals.layoutDirection) as DirectionMode
      val density = composer.consume(PlatformLocals.density) as ScreenDensity
      // Takes the style's change bits from changed: for changed = 0x20, styleBits = 0x20 xor 0x30
      // = 16, which is not above 32, but (0x20 and 0x30) == 32 still marks the inputs as changed
      // without asking the composer about style.
      val styleBits = (changed and 0x70) xor 0x30
      try {
        val invalid: Boolean =
          (styleBits > 32 && composer.changed(style) || (changed and 0x30) == 32) or
            composer.changedInt(layoutDirection.ordinal) or
            composer.changedInstance(placeholders) or
            (if ((((changed and 0xe) xor 6) <= 4 || !composer.changed(text)) && (changed and 6) != 4) false else true) or
            composer.changed(density) or
            composer.changedInstance(fontResolver)
        var task: Any? = composer.rememberedValue()
        // The empty sentinel means nothing is remembered yet, so the first pass always builds the
        // task.
        if (invalid || task === ComposerSentinels.empty) {
          task = com.applovin.impl.mediation.j(style, layoutDirection, placeholders, text, density, fontResolver, 8)
          composer.updateRememberedValue(task)
        }
        // The task is submitted on every pass through this branch, even when it came from the
        // remembered slot. A RejectedExecutionException is swallowed, so the group is still
        // closed.
        executor.execute(task as Runnable)
      } catch (ignored: RejectedExecutionException) {
      }
      composer.endGroup(false)
      return
    }
    composer.startGroup(-517807721)
    composer.endGroup(false)
  }

  /**
   * Background work is only used on API 28+, for texts of 8 to 999 characters,
   * on devices with at least four processors.
   */
  @JvmStatic
  fun hasEnoughCores(length: Int): Boolean {
    if (Build.VERSION.SDK_INT >= 28 && length >= 8 && length < 1000) {
      if (multiCoreCached == null) {
        // The processor count is read once and reused by all later calls.
        multiCoreCached = Runtime.getRuntime().availableProcessors() >= 4
      }
      val cached: Boolean = multiCoreCached!!
      if (cached) {
        return true
      }
    }
    return false
  }
}
