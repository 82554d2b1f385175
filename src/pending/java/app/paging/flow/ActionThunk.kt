/*
 * A callable reference whose invoke runs one of many unrelated receiver actions, picked by an id
 * fixed at construction. The inherited reference fields only describe the reference; the id alone
 * decides what runs. The receiver must have the type that the id's branch casts to, or invoke
 * throws ClassCastException. Most ids return Unit. Ids 7 and 8 return a Boolean, 9 returns the
 * source's current value, 10 returns a wrapper or null, and 13 returns the result of requestFocus.
 * Any id above 13 disposes a Disposer.
 */
package app.paging.flow

import android.os.Build
import android.view.View
import app.capturesession.ContentCaptureWrapper
import app.checks.Checks
import app.connection.ConnectionController
import ads.consent.ConsentPrefs
import app.contentcapture.ContentCaptureApi29
import app.contentcapture.ContentCaptureApi30
import app.focus.FocusEventListener
import app.focus.FocusInvalidator
import app.focus.FocusStatus
import app.focus.FocusTarget
import app.home.VpnLauncher
import app.input.FocusableElement
import app.layout.ComposeUtils
import app.layout.LayoutTreeNode
import app.lifecycle.Disposer
import app.logging.LogLevel
import app.modifier.ChainNode
import ad.measurement.AppLog
import ad.measurement.NetworkMonitor
import ad.measurement.Refreshable
import app.state.ValueSource
import app.ui.UiAction
import app.vpn.VpnStateHolder
import com.vv.vpn.VPNStatus
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Bound callable reference that runs one of several receiver actions, chosen by [id].
 */
internal class ActionThunk(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val id: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any? {
        return when (id) {
            // Id 0 sets the flag to true; ids 1 and 2 both set it to false.
            0 -> {
                (receiver as FlagHolder).flag.update(true)
                Unit
            }
            1 -> {
                (receiver as FlagHolder).flag.update(false)
                Unit
            }
            2 -> {
                (receiver as FlagHolder).flag.update(false)
                Unit
            }
            3 -> {
                (receiver as UiAction).perform()
                Unit
            }
            4 -> {
                val launcher = receiver as VpnLauncher
                // A VPN start proceeds only from Disconnected. Any other status is logged at debug
                // level and ignored.
                if ((launcher.vpnState as VpnStateHolder).connection.status.value !is VPNStatus.Disconnected) {
                    val logger = VpnLauncher.logger
                    val tag = logger.tag
                    val level = LogLevel.Debug
                    if (logger.config.minSeverity <= level) {
                        logger.log(level, tag, "VPN status is not disconnected, so ignoring start VPN.", null)
                    }
                } else {
                    // Cancels any earlier start job before launching, so only the newest start
                    // keeps running.
                    launcher.startJob?.cancel()
                    launcher.startJob = launcher.scope.launch { launcher.startVpn() }
                }
                Unit
            }
            5 -> {
                val controller = receiver as ConnectionController
                // Cancels the scope first, then stops the controller and closes its channels.
                // secondaryChannel may be null and is then skipped.
                controller.coroutineScope.cancel()
                controller.stop()
                val manager = controller.connectionManager
                manager.primaryChannel.close()
                manager.secondaryChannel?.close()
                Unit
            }
            6 -> {
                (receiver as Refreshable).refresh()
                Unit
            }
            7 -> {
                // Checks only the receiver's type and returns true whatever the network status is.
                receiver as NetworkMonitor
                true
            }
            8 -> {
                val connected: Boolean
                // Returns the current availability and logs a warning when the network is
                // unavailable.
                if ((receiver as NetworkMonitor).status.available) {
                    connected = true
                } else {
                    AppLog.warn("Internet connection is not available.", null)
                    connected = false
                }
                connected
            }
            9 -> (receiver as ValueSource).current()
            10 -> {
                val view = receiver as View
                val sdkInt = Build.VERSION.SDK_INT
                // On API 30 and above, enables content capture first. On API 29 and above, returns
                // a wrapper if the view has a session. Below 29, or with no session, it returns
                // null.
                if (sdkInt >= 30) {
                    ContentCaptureApi30.enableContentCapture(view)
                }
                if (sdkInt >= 29) {
                    val session = ContentCaptureApi29.getContentCaptureSession(view)
                    if (session != null) {
                        return ContentCaptureWrapper(session, view)
                    }
                }
                null
            }
            11 -> {
                receiver as ConsentPrefs
                ConsentPrefs.reset()
                Unit
            }
            12 -> {
                val invalidator = receiver as FocusInvalidator
                val targetNodes = invalidator.targetNodes
                val eventNodes = invalidator.eventNodes
                val controller = invalidator.owner
                val activeTarget = controller.activeTarget
                // With no active target, every pending event node is told Inactive.
                if (activeTarget == null) {
                    eventNodes.forEach { it.onFocusEvent(FocusStatus.Inactive) }
                } else if (activeTarget.attached) {
                    // A target that is awaiting invalidation is refreshed before its status is
                    // read.
                    if (targetNodes.contains(activeTarget)) {
                        activeTarget.invalidateFocus()
                    }
                    val status = activeTarget.focusStatus()
                    if (!activeTarget.node.attached) {
                        Checks.throwIllegalState("visitAncestors called on an unattached node")
                    }
                    var node: ChainNode? = activeTarget.node
                    var layoutNode: LayoutTreeNode? = ComposeUtils.requireLayoutNode(activeTarget)
                    var targetCount = 0
                    // Walks the ancestors; only event nodes below the nearest focus target get its status.
                    while (layoutNode != null) {
                        // Layout nodes whose aggregate kind set shares no bit with 0x1400 are
                        // skipped. Inside the others, each node carrying bit 0x400 raises
                        // targetCount. For example, a listener on the target's own node gets the
                        // target's status, while a listener above a second such node gets
                        // ActiveParent.
                        if (layoutNode.nodes.head.aggregateChildKindSet and 0x1400 != 0) {
                            while (node != null) {
                                val kindSet = node.kindSet
                                if (kindSet and 0x1400 != 0) {
                                    if (kindSet and 0x400 != 0) {
                                        targetCount++
                                    }
                                    if (node is FocusEventListener && eventNodes.contains(node)) {
                                        if (targetCount <= 1) {
                                            node.onFocusEvent(status)
                                        } else {
                                            node.onFocusEvent(FocusStatus.ActiveParent)
                                        }
                                        // Removing each notified node keeps the final Inactive
                                        // pass from reaching it again.
                                        eventNodes.remove(node)
                                    }
                                }
                                node = node.parent
                            }
                        }
                        layoutNode = layoutNode.parentNode()
                        node = layoutNode?.nodes?.tail
                    }
                    // Event nodes not found on the ancestor path are told Inactive.
                    eventNodes.forEach { it.onFocusEvent(FocusStatus.Inactive) }
                }
                // Resets focus when no active target remains or the root target has become
                // Inactive.
                if (controller.activeTarget == null || controller.rootTarget.focusStatus() == FocusStatus.Inactive) {
                    controller.resetFocus()
                }
                targetNodes.clear()
                eventNodes.clear()
                // The scheduled flag is cleared only after both pending sets have been emptied.
                invalidator.scheduled = false
                Unit
            }
            13 -> FocusTarget.requestFocus((receiver as FocusableElement).focusTarget)
            else -> {
                (receiver as Disposer).dispose()
                Unit
            }
        }
    }
}
