/*
 * Gathers many small deferred actions into one callable, where an integer kind picks what invoke
 * does with the two captured values, first and second. Each constructor fixes the kind and decides
 * which object goes into which field. Every branch casts those fields back to the types it
 * expects, so the kind and the stored values must match. The branches open links, fire navigation
 * and close-app callbacks, unregister network and tracker listeners, search composition slots,
 * launch coroutines and schedule work, compute a text drag point, and build enum and JSON
 * descriptors. Most branches return Unit; the rest return the value they compute.
 */
package app.actions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Uri
import android.view.textclassifier.TextClassification
import androidx.compose.runtime.snapshots.SnapshotStateList
import annotations.AlternativeNamesImpl
import app.filter.Navigator
import builders.DescriptorBuilders
import channels.ValueSink
import collectionutil.CollectionOps
import collectionutil.EmptyListHolder
import collectionutil.EmptyMapHolder
import collectionutil.MapOps
import common.NetworkListener
import composition.MutableValueState
import composition.ObservableState
import composition.RememberedWrapper
import composition.SlotMath
import consent.ui.OnCloseApp
import consent.ui.OnReturnBack
import constraints.ConstraintTags
import constraints.SharedNetworkCallback
import contextmenu.MenuController
import contextmenu.MenuEntry
import coroutines.JobLauncher
import kotlinx.coroutines.CoroutineStart
import descriptors.ElementKinds
import descriptors.KindValues
import descriptors.TypeDescriptor
import dispatch.SchedulerRunner
import dispatch.WorkerEnqueueTask
import enums.EnumSerializer
import enums.EnumTypeDescriptor
import enums.PluginDescriptor
import geometry.PackedPoint
import handles.HandleMappings
import handles.SelectionManager
import inspection.InspectionSource
import inspection.SlotPosition
import json.AlternativeNames
import json.JsonContext
import jsonutil.JsonChecks
import keyevent.KeyEventUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import layout.LayoutCoords
import layout.LayoutLocals
import lifecycle.DisposeHandle
import logging.Logger
import menu.MenuItemModel
import nodes.DrawContext
import nodes.NodeLocals
import org.zaldetra.sdk.adapter.AdSource
import org.zaldetra.sdk.ads.banner.BannerView
import permissions.PermissionLauncher
import platform.UriOpener
import runnables.TaskWrapper
import selection.SelectionGeometry
import serialerrors.SerializationFailure
import settings.SettingsModel
import shapes.OutlineNode
import shapes.ShapeNode
import splash.SplashHolder
import suspending.SuspendFunctionBase
import tasks.IndexedTask
import textclass.ClassificationActions
import textcore.LinkTarget
import textcore.StyledText
import textcore.TextLink
import textcore.UrlTarget
import tracking.TrackerController
import tracking.TrackerListener
import ui.ContentOptions
import units.IntPair
import units.SizeValue
import zoom.ZoomHandler
import zoom.ZoomModel
import java.util.UUID

class TaskRunner : () -> Any? {
  @JvmField
  val disposableKind: Int

  @JvmField
  val first: Any?

  @JvmField
  val second: Any?

  constructor(kind: Int, first: Any?, second: Any?) : super() {
    this.disposableKind = kind
    this.first = first
    this.second = second
  }

  /**
   * The function is cast to SuspendFunctionBase here, so any other Function1 fails at construction
   * rather than in invoke.
   */
  constructor(scope: CoroutineScope?, function: Function1<*, *>?) : super() {
    this.disposableKind = 20
    this.first = scope
    this.second = function as SuspendFunctionBase?
  }

  /**
   * The link becomes first and the opener second, as kind 1 expects.
   */
  constructor(owner: StateOwner?, link: TextLink?, opener: UriOpener?) : super() {
    this.disposableKind = 1
    this.first = link
    this.second = opener
  }

  override fun invoke(): Any? {
    return when (disposableKind) {
      // Runs every registered transform, in order, on a builder seeded with the owner's text and
      // stores the outcome back on the owner. The captured text is returned when there is no owner
      // or the outcome is null.
      0 -> {
        val owner: StateOwner? = first as StateOwner?
        var text: StyledText? = second as StyledText?
        if (owner != null) {
          val transforms: SnapshotStateList<*> = owner.transforms
          val result: StyledText?
          if (transforms.isEmpty()) {
            result = owner.text as StyledText?
          } else {
            val scope = TextBuilderScope(owner.text)
            // The size is read once, so transforms added during the loop are not run in this pass.
            val size: Int = transforms.size
            for (index in 0 until size) {
              (transforms[index] as Function1<TextBuilderScope, Any?>).invoke(scope)
            }
            result = scope.text as StyledText?
          }
          owner.text = result
          if (result != null) {
            text = result
          }
        }
        text
      }

      // Only UrlTarget links are opened, with an ACTION_VIEW intent started from the opener's
      // context; other link targets do nothing.
      1 -> {
        val link = first as TextLink
        val opener = second as UriOpener
        val target = link.item as LinkTarget?
        if (target is UrlTarget) {
          try {
            val url = target.url
            try {
              val context: Context = opener.context
              val uri = Uri.parse(url)
              context.startActivity(Intent("android.intent.action.VIEW", uri))
            } catch (e: ActivityNotFoundException) {
              val message = org.zaldetra.sdk.utils.di.g_2.a('.', "Can't open ", url)
              throw IllegalArgumentException(message, e)
            }
          } catch (ignored: IllegalArgumentException) {
          }
        }
        Unit
      }

      // Kinds 2 and 3 pass the navigator or the activity to the captured callback, wrapped in
      // OnReturnBack or OnCloseApp.
      2 -> {
        (first as Function1<OnReturnBack, Any?>).invoke(OnReturnBack(second as Navigator))
        Unit
      }

      3 -> {
        (first as Function1<OnCloseApp, Any?>).invoke(OnCloseApp(second as Activity))
        Unit
      }

      // The listener is removed under the shared callback's lock. When the last listener is gone,
      // the callback is unregistered from the ConnectivityManager and the registration fields are
      // cleared, all while the lock is still held.
      4 -> {
        val listener = first as NetworkListener
        val connectivityManager = second as ConnectivityManager
        synchronized(SharedNetworkCallback.lock) {
          val listeners = SharedNetworkCallback.listeners
          listeners.remove(listener)
          if (listeners.isEmpty()) {
            Logger.get().debug(ConstraintTags.tag, "NetworkRequestConstraintController unregister shared callback")
            connectivityManager.unregisterNetworkCallback(SharedNetworkCallback.callback)
            SharedNetworkCallback.registeredRequest = null
            SharedNetworkCallback.registered = false
          }
        }
        Unit
      }

      5 -> BannerView.f(first as BannerView, second as AdSource.Banner)

      6 -> {
        val controller = first as TrackerController
        val listener = second as TrackerListener
        val tracker = controller.tracker
        synchronized(tracker.lock) {
          // The tracker stops only when this call actually removed the listener and no listeners
          // remain, so removing an absent listener never stops it.
          if (tracker.listeners.remove(listener) && tracker.listeners.isEmpty()) {
            tracker.stopTracking()
          }
        }
        Unit
      }

      // Searches the composition's slot table for target, group by group: first as the group's
      // node, then among its slots, with a RememberedWrapper around target also counting as a
      // match. The first hit fixes the position.
      7 -> {
        val source = first as InspectionSource
        val target = second
        val composer = source.composer
        val slots = composer.slotStore
        // Stays the empty list when source info is not collected or target is not found.
        var result: Any? = EmptyListHolder.instance
        if (composer.collectingSourceInfo) {
          var position: SlotPosition? = null
          val reader = slots.openReader()
          try {
            var group = 0
            // The label lets a match inside the slot loop leave both loops at once.
            search@ while (group < slots.groupsSize) {
              if (reader.hasNode(group)) {
                val node = reader.node(group)
                if (node === target || (node as? RememberedWrapper)?.wrapped === target) {
                  position = SlotPosition(group, null)
                  break
                }
              }
              val groups: IntArray = reader.groups
              val start = SlotMath.slotStart(group, groups)
              val next = group + 1
              // a group's slots run up to the next group's first slot, or to the end of all slots
              val count = (if (next < reader.groupsSize) groups[next * 5 + 4] else reader.slotsSize) - start
              var slot = 0
              while (slot < count) {
                val value = reader.slotAt(group, slot)
                if (value === target || (value as? RememberedWrapper)?.wrapped === target) {
                  position = SlotPosition(group, slot)
                  break@search
                }
                slot++
              }
              group = next
            }
          } finally {
            // Closing in finally releases the reader even when a slot read throws.
            reader.close()
          }
          if (position != null) {
            val foundGroup: Int = position.group
            val foundSlot: Int? = position.slot
            if (composer.collectingSourceInfo) {
              val secondReader = slots.openReader()
              try {
                result = KeyEventUtils.collectSlots(secondReader, foundGroup, foundSlot)
              } finally {
                secondReader.close()
              }
            }
            // The composer's extra entries are appended only when a position was found.
            result = CollectionOps.concat(result as Collection<*>, composer.extraEntries() as Iterable<*>)
          }
        }
        result
      }

      // Writes the lambda's result into the shared ref, so the caller reads it after this runs.
      8 -> {
        (first as Ref.ObjectRef<Any?>).element = (second as () -> Any?).invoke()
        Unit
      }

      // Projects the layout coordinates returned by the lambda through the selection geometry and
      // returns the packed result as an IntPair.
      9 -> {
        val packed: Long = io.bidmachine.f1_2.N(
          (first as SelectionGeometry).project((second as () -> Any?).invoke() as LayoutCoords),
        )
        IntPair(packed)
      }

      10 -> {
        val controller = first as MenuController
        val entry = second as MenuEntry
        controller.onItemClick.invoke(entry)
        Unit
      }

      11 -> {
        ClassificationActions.launch(first as Context, second as TextClassification)
        Unit
      }

      // The state flag is set to false before the POST_NOTIFICATIONS permission request is
      // launched.
      12 -> {
        val permissionController = first as PermissionLauncher
        (second as MutableValueState).setValue(false)
        permissionController.launch("android.permission.POST_NOTIFICATIONS")
        Unit
      }

      13 -> {
        val scope = first as CoroutineScope
        val settings = second as SettingsModel
        // Starts a kind 14 LaunchedBlock holding the settings in the given scope.
        JobLauncher.launch(scope, null, null, LaunchedBlock(14, settings, null), 3)
        Unit
      }

      // Runs IndexedTask kind 5 for this id inside one database transaction. The schedulers are
      // asked to schedule from the same database only after that transaction call returns.
      14 -> {
        val runtime = first as WorkerEnqueueTask
        val id = second as UUID
        val database = runtime.workDatabase
        val task = IndexedTask(5, runtime, id)
        database.runInTransaction(TaskWrapper(task, 20))
        SchedulerRunner.schedule(runtime.configuration, runtime.workDatabase, runtime.schedulers)
        Unit
      }

      15 -> {
        (first as Function1<MenuItemModel, Any?>).invoke(second as MenuItemModel)
        Unit
      }

      16 -> {
        val holder = first as SplashHolder
        val navigator = second as Navigator
        val splashScreen = holder.splashScreen
        // Nothing is pushed when the holder has no splash screen.
        if (splashScreen != null) {
          navigator.push(splashScreen)
        }
        Unit
      }

      17 -> {
        (first as ValueSink).offer(second)
        Unit
      }

      18 -> {
        val serializer = first as EnumSerializer
        val serialName = second as String
        // An overridden descriptor wins. Otherwise a new enum descriptor gets one element per
        // constant, in declaration order and named by Enum.name; for values [A, B] under "Color",
        // that is two elements, A and B.
        var descriptor: PluginDescriptor? = serializer.overriddenDescriptor as EnumTypeDescriptor?
        if (descriptor == null) {
          val values = serializer.values as Array<Enum<*>>
          val length = values.size
          descriptor = EnumTypeDescriptor(serialName, length)
          for (value in values) {
            descriptor.addElement(value.name, false)
          }
        }
        descriptor
      }

      // Builds a descriptor of the built kind under the given serial name, with no type arguments.
      19 -> {
        val serialName = first as String
        val serializer = second as EnumSerializer
        DescriptorBuilders.build(
          serialName,
          ElementKinds.builtKind,
          arrayOf<TypeDescriptor>(),
          org.zaldetra.sdk.auction.ext.a_2(serializer, 22),
        )
      }

      // This is the kind the scope-and-function constructor creates; the block runs inside a
      // LaunchedBlock.
      20 -> {
        val scope = first as CoroutineScope
        val block = second as SuspendFunctionBase
        // The block is started with CoroutineStart.UNDISPATCHED.
        JobLauncher.launch(scope, null, CoroutineStart.UNDISPATCHED, LaunchedBlock(block as Function1<*, *>, null), 1)
        Unit
      }

      // Finds a point on the line of the selection offset picked by the dragged handle. x is the
      // drag position translated into layout space and clamped between the line's left and right
      // edges; y is the line's vertical middle. With no drag, empty text, no handle or no layout,
      // the point stays unspecified.
      21 -> {
        val manager = first as SelectionManager
        val size: Long = ((second as MutableValueState).getValue() as SizeValue).packed
        val dragPosition = manager.dragPosition()
        // both halves hold a NaN, which marks an unspecified point
        var point = 9205357640488583168L
        if (dragPosition != null) {
          val dragPacked: Long = dragPosition.packed
          val transformed = manager.transformedText()
          if (transformed != null && transformed.text.length != 0) {
            val handle = (manager.draggingHandle as ObservableState).getValue() as DragHandle?
            val mapped: Int = if (handle == null) -1 else HandleMappings.ordinals[handle.ordinal]
            if (mapped != -1) {
              val rangeEnd: Long
              // A mapping of 1 or 2 reads the offset from the high 32 bits of the packed
              // selection, and 3 reads it from the low 32 bits; any other non-negative mapping
              // throws.
              if (mapped != 1 && mapped != 2) {
                if (mapped != 3) {
                  throw androidx.fragment.app.h0_2(0)
                }
                rangeEnd = manager.currentValue().selection and 0xffffffffL
              } else {
                rangeEnd = manager.currentValue().selection shr 32
              }
              val offset = rangeEnd.toInt()
              val inputState = manager.inputState
              if (inputState != null) {
                val layoutResult = inputState.layoutResult()
                if (layoutResult != null) {
                  val currentState = manager.inputState
                  if (currentState != null) {
                    val fullText = currentState.textDelegate.text
                    if (fullText != null) {
                      val clampedOffset: Int = io.bidmachine.f1_2.q(
                        manager.offsetMapping.toTransformed(offset),
                        0,
                        fullText.text.length,
                      )
                      // Only the high 32 bits of the translated position are used, as the float x.
                      val x = Float.fromBits((layoutResult.translate(dragPacked) shr 32).toInt())
                      val outcome = layoutResult.value
                      val paragraphs = outcome.paragraphs
                      val line = paragraphs.lineOf(clampedOffset)
                      val left = outcome.lineLeft(line)
                      val right = outcome.lineRight(line)
                      val clampedX: Float = io.bidmachine.f1_2.p(x, Math.min(left, right), Math.max(left, right))
                      // The point is set only when size equals 0, or when x lies within half the
                      // integer in size's high 32 bits of the clamped x. For example, with 100
                      // there, x lying 70 beyond the line edge gives 70 > 50 and leaves the point
                      // unspecified.
                      if (SizeValue.same(size, 0L) ||
                        !(Math.abs(x - clampedX) > (size shr 32).toInt() / 2)
                      ) {
                        val top = paragraphs.lineTop(line)
                        // For example, top 40 and bottom 60 give a centre of 50.
                        val centerY = (paragraphs.lineBottom(line) - top) / 2 + top
                        // x is stored in the high 32 bits and y in the low 32 bits, both as raw
                        // float bits.
                        point = (clampedX.toRawBits().toLong() shl 32) or
                          (centerY.toRawBits().toLong() and 0xffffffffL)
                      }
                    }
                  }
                }
              }
            }
          }
        }
        PackedPoint(point)
      }

      22 -> {
        val node = first as OutlineNode
        val scope = second as DrawContext
        // Rebuilds the node's outline from its shape for the current draw size and layout
        // direction, passing the draw context as the third argument.
        node.outline = node.shape.createOutline(scope.drawScope.size(), scope.layoutDirection, scope)
        Unit
      }

      23 -> {
        (first as Ref.ObjectRef<Any?>).element = NodeLocals.read(second as ShapeNode, LayoutLocals.key)
        Unit
      }

      24 -> {
        // Mode 0 is Context.MODE_PRIVATE.
        val sharedPreferences: SharedPreferences = (first as Context).getSharedPreferences(second as String, 0)
        sharedPreferences
      }

      25 -> {
        val options = first as ContentOptions
        val state = (second as ZoomModel).state
        ZoomHandler(options, state)
      }

      26 -> {
        val block = first as () -> Any?
        val handle = second as DisposeHandle
        // The block runs before the handle is disposed; if the block throws, dispose is skipped.
        block.invoke()
        handle.dispose()
        Unit
      }

      else -> {
        // Maps every alternative name of each element to that element's index. It throws
        // SerializationFailure when a name is claimed twice, whether by two elements or twice by
        // the same one.
        val descriptor = first as TypeDescriptor
        val json = second as JsonContext
        val seenNames: MutableMap<String, Int> = LinkedHashMap()
        val configuration = json.configuration
        JsonChecks.verify(descriptor, json)
        val count = descriptor.elementsCount()
        for (index in 0 until count) {
          val annotations = descriptor.elementAnnotations(index) as Iterable<*>
          val matches = ArrayList<Any?>()
          for (annotation in annotations) {
            if (annotation is AlternativeNames) {
              matches.add(annotation)
            }
          }
          val alternative = CollectionOps.soleElement(matches) as AlternativeNames?
          if (alternative != null) {
            for (name in (alternative as AlternativeNamesImpl).names) {
              // The label only changes the error text: "enum value" for enum descriptors and
              // "property" for all others.
              val kindLabel: String =
                if (descriptor.kind == KindValues.enumKind) {
                  "enum value"
                } else {
                  "property"
                }
              if (seenNames.containsKey(name)) {
                val message = "The suggested name '" + name + "' for " + kindLabel + " " +
                  descriptor.elementName(index) + " is already one of the names for " + kindLabel + " " +
                  descriptor.elementName((MapOps.require(name, seenNames) as Number).toInt()) + " in " +
                  descriptor
                throw SerializationFailure(message)
              }
              // For example, element 0 with names a and b, followed by element 2 with b, fails and
              // names element 0 as the earlier owner.
              seenNames[name] = index
            }
          }
        }
        // When no names were found, the shared empty map is returned instead of the new
        // LinkedHashMap.
        if (seenNames.isEmpty()) EmptyMapHolder.instance else seenNames
      }
    }
  }
}
