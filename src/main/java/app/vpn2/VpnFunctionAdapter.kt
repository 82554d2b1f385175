/*
 * Routes a two-argument call to one of eleven behaviours chosen by tag, casting the receiver and
 * both arguments to the types that branch expects, so a mismatched type throws ClassCastException.
 * Tags 0, 1, 2 and 6 start a suspend block directly on the continuation passed as p2, and tags 1
 * and 2 run the same body. Tags 3 to 5 store or subscribe and return Unit, 7 and 8 compare tree
 * nodes, and 9 reacts when a view holder's active state flips. Any other tag checks a serial
 * descriptor element and records the answer on the receiver.
 */
package app.vpn2

import ad.measurement.AppRequest
import ad.measurement.AppResponse
import ad.measurement.BaseSettings
import ad.measurement.ResponseCallback
import ad.measurement.ResponseHandler
import app.actions.ActionTask
import app.actions.TaskRunner
import app.core.execute
import app.errors.AppError
import app.focus.NodeState
import app.focus.StateSnapshot
import app.handles.Subscription
import app.layout.ComposeUtils
import app.network2.NetState
import app.relation.Relation
import app.relation.Relations
import app.serialization.DescriptorReceiver
import app.tasks2.SuspendTaskLambda
import app.timeline.TimelineHandle
import app.timeline.TimelineWrapper
import app.timer.ConnectionController
import app.tree.TreeNode
import app.ui6.ViewHolder
import app.work.SerialWorker
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.descriptors.SerialDescriptor

// Adapts bound function references; suspend branches get their continuation as the second argument.
@Suppress("UNCHECKED_CAST")
class VpnFunctionAdapter(
    private val receiver: Any,
    private val __tag: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? = when (__tag) {
        0 -> {
            val service = receiver as BaseVpnService
            val state = p1 as NetState
            // startCoroutineUninterceptedOrReturn runs the block on the calling thread without
            // dispatch. It returns either the block's result or COROUTINE_SUSPENDED, in which case
            // the caller is resumed later through this continuation.
            val continuation = p2 as Continuation<Any?>
            (suspend { service.handleNetworkStateChange(state) }).startCoroutineUninterceptedOrReturn(continuation)
        }
        1 -> {
            val controller = receiver as ConnectionController
            val block = p1 as suspend () -> Any?
            val continuation = p2 as Continuation<Any?>
            (suspend { controller.execute(block) }).startCoroutineUninterceptedOrReturn(continuation)
        }
        2 -> {
            val controller = receiver as ConnectionController
            val block = p1 as suspend () -> Any?
            val continuation = p2 as Continuation<Any?>
            (suspend { controller.execute(block) }).startCoroutineUninterceptedOrReturn(continuation)
        }
        3 -> {
            val key = p1 as String
            val value = p2 as AppError
            (receiver as BaseSettings).store(key, value)
            Unit
        }
        4 -> {
            val request = p1 as AppRequest
            val response = p2 as AppResponse
            val handler = receiver as ResponseHandler
            // Subscribes on responseBus keyed by the response. The error branch below mirrors this
            // on errorBus but passes handler and request to ResponseCallback in the other order
            // and with tag 1.
            handler.responseBus
                .subscribe(response, ResponseCallback(request, handler, 3))
            Unit
        }
        5 -> {
            val request = p1 as AppRequest
            val response = p2 as AppResponse
            val handler = receiver as ResponseHandler
            handler.errorBus
                .subscribe(response, ResponseCallback(handler, request, 1))
            Unit
        }
        6 -> {
            val order = p1 as String
            val worker = receiver as SerialWorker
            val continuation = p2 as Continuation<Any?>
            (suspend {
                // withContext switches to worker.singleThreadDispatcher to run the
                // SuspendTaskLambda for this order, and its result goes back through the caller's
                // continuation.
                withContext(worker.singleThreadDispatcher,
                    SuspendTaskLambda(order, worker, null, 24))
            }).startCoroutineUninterceptedOrReturn(continuation)
        }
        7 -> {
            val left = p1 as TreeNode
            val right = p2 as TreeNode
            val rel = Relations.standard
            // Gives a strict ordering from a possibly non-strict relation: the result is true only
            // when left relates to right but not the reverse. For example, if compare behaves like
            // ≤, two equal nodes give true && !true = false.
            rel.compare(left, right) && !rel.compare(right, left)
        }
        // Unlike tag 7, this uses the bound receiver's relation and returns its raw result in one
        // direction only.
        8 -> (receiver as Relation).matches(p1 as TreeNode, p2 as TreeNode)
        9 -> {
            val before = p1 as StateSnapshot
            val after = p2 as StateSnapshot
            val holder = receiver as ViewHolder
            // Nothing happens while the holder is disabled, or when before and after report the
            // same isActive value, so repeated snapshots do not re-run setup or teardown.
            if (holder.enabled) {
                val active = (after as NodeState).isActive()
                if (active != (before as NodeState).isActive()) {
                    holder.onStateChanged?.invoke(active)
                    if (active) {
                        holder.lifecycleScope().launch(block = ActionTask(18, holder, null))
                        // The subscription arrives through a Ref filled by the TaskRunner
                        // callback. If observe leaves it unset, acquire is skipped and
                        // subscription becomes null.
                        val ref = Ref.ObjectRef<Subscription>()
                        ComposeUtils.observe(holder, TaskRunner(23, ref, holder))
                        ref.element?.acquire()
                        holder.subscription = ref.element
                        val attrs = holder.attrs
                        // Attrs go to the host only when they are present and their node is
                        // attached; deactivation always clears them with null.
                        if (attrs != null && attrs.node().isAttached) {
                            holder.host()?.setAttrs(holder.attrs)
                        }
                    } else {
                        // The subscription acquired on activation is released here before the
                        // reference is dropped.
                        holder.subscription?.release()
                        holder.subscription = null
                        holder.host()?.setAttrs(null)
                    }
                    ComposeUtils.refresh(holder)
                    val channel = holder.eventChannel
                    if (channel != null) {
                        // On activation, any previous handle is first wrapped and added, then a
                        // fresh TimelineHandle is added and kept. On deactivation, only the
                        // wrap-and-clear of the existing handle runs, so the holder keeps at most
                        // one handle.
                        if (active) {
                            holder.timelineHandle?.let {
                                holder.addTimeline(channel, TimelineWrapper(it))
                                holder.timelineHandle = null
                            }
                            val handle = TimelineHandle()
                            holder.addTimeline(channel, handle)
                            holder.timelineHandle = handle
                        } else {
                            holder.timelineHandle?.let {
                                holder.addTimeline(channel, TimelineWrapper(it))
                                holder.timelineHandle = null
                            }
                        }
                    }
                }
            }
            Unit
        }
        else -> {
            val descriptor = p1 as SerialDescriptor
            // p2 may be any Number; toInt truncates it to the element index.
            val index = (p2 as Number).toInt()
            val receiver = receiver as DescriptorReceiver
            // True only for a required element whose type is nullable. For example, a String?
            // element without a default gives !false && true = true, while an optional String?
            // gives false. The value is both stored on the receiver and returned boxed.
            val result = !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).isNullable
            receiver.result = result
            java.lang.Boolean.valueOf(result)
        }
    }
}
