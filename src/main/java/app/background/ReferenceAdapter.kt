/*
 * Bundles many unrelated one-argument callbacks into one function-reference class and picks the
 * behavior by the kind value given at construction. Each branch casts the stored receiver and the
 * single argument to the types it expects, so a mismatched kind, receiver or argument fails with
 * ClassCastException at call time. A branch either returns a computed value, returns Unit after a
 * side effect, or, in the transaction branch, passes a coroutine suspension marker through.
 * Branches that start background work launch it in a scope owned by the receiver and return
 * without waiting.
 */
package app.background

import android.content.Context
import android.os.Build
import android.view.KeyCharacterMap
import android.view.KeyEvent
import app.actions.KeyInputHandler
import app.actions.SuspendTaskLambda
import app.coroutines.ErrorReporter
import app.home.Action
import app.home.EventSink
import app.host.DefaultHost
import app.host.LitDao
import app.state.TaskDispatchFunction
import co.touchlab.kermit.Logger
import commands.RunKeyCommand
import consent.ui.NavigationEvent
import consent.ui.NavigationHandler
import consent.ui.OnCloseApp
import consent.ui.OnReturnBack
import database.TransactionRunner
import geometry.PackedOffset
import hosts.ContentHost
import interaction.InteractionNode
import interaction.ReleaseInteraction
import keyevent.KeyEventTypes
import keyevent.KeyEventWrapper
import lazyscope.LazyScope
import lazyscope.ScopedSource
import listeners.Listener
import listeners.ListenerRegistry
import names.NameIdentifier
import nodes.readLocal
import parsing.StringParser
import proxy.ProxiedAppsScreenModel
import requesters.Requester
import requesters.Requesters
import scopes.DeclarationScope
import screenmodel.modelScopeOf
import scrolling.OffsetRequest
import scrolling.ScrollRequestNode
import selection.PreparedSelection
import sourcefiles.SourceElement
import sources.DeclarationSource
import sources.SourceFilter
import tasks.RequestTask
import textinput.TextInsertion
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.locks.ReentrantLock

/**
 * Extends FunctionReference so the callable keeps the arity, receiver, owner, name and signature
 * passed to the superclass, while kind alone decides what invoke does; each branch reads the
 * receiver back through this.receiver.
 */
class ReferenceAdapter(arity: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int, val kind: Int) : FunctionReference(arity, receiver, owner, name, signature, flags) ,Function1<Any?, Any?> {
    /**
     * Kinds 0 through 17 have their own branches, and any other kind value falls into the focus
     * branch at the end.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Finds or installs an executable binary for the device. Build.SUPPORTED_ABIS
                // lists ABIs in the device's preference order. The first ABI whose cache file
                // already exists and is executable, or can be written from the matching asset and
                // marked executable, wins. Returns null when every ABI fails.
                val ctx=p1 as Context
                // Only a type check on the receiver; nothing from it is used.
                this.receiver as VpnBinaryInstaller
                var mi :File? = null
                for (i in Build.SUPPORTED_ABIS) {
                    val output = File(ctx.cacheDir, "c_pie_openvpn.$i")
                    // An existing file that is not executable is rewritten from the asset rather
                    // than reused.
                    if (!output.exists() || !output.canExecute()) {
                        try {
                            ctx.assets.open("pie_openvpn.$i").use { `is` ->
                                FileOutputStream(output).use { out ->
                                    val buf = ByteArray(4096)
                                    var len: Int
                                    // Copies in 4096-byte chunks until read returns -1 at end of
                                    // stream; len holds the count from the last read, which may be
                                    // smaller than the buffer, so only that many bytes are
                                    // written.
                                    while ((`is`.read(buf).also { l -> len = l }) != -1) {
                                        out.write(buf, 0, len)
                                    }
                                    out.flush()
                                }
                            }
                            // A copied file that cannot be marked executable is skipped and the
                            // next ABI is tried.
                            if (!output.setExecutable(true)) {
                                Logger.withTag("OVPNUtils").e("Couldn't set mini vpn binary to be executable")
                                continue
                            }
                        } catch (e: Exception) {
                            // A missing asset for this ABI or a write error also moves on to the
                            // next ABI instead of ending the whole lookup.
                            Logger.withTag("OVPNUtils").e("Couldn't write mini vpn binary", e)
                            continue
                        }
                    }
                    mi = output
                    break
                }
                return mi
            }

            1 -> {
                (this.receiver as ErrorReporter).handleError(p1 as Throwable)
                return Unit
            }

            2 -> {
                (this.receiver as EventSink).send(p1 as Action)
                return Unit
            }

            3 -> {
                (this.receiver as EventSink).send(p1 as Action)
                return Unit
            }

            4 -> {
                (this.receiver as EventSink).send(p1 as Action)
                return Unit
            }

            5 -> {
                // Returns true when the key was consumed. Printable key-down events are handled
                // first, and everything else is tried as a mapped command.
                val keyEvent = (p1 as KeyEventWrapper).keyEvent
                val handler = this.receiver as KeyInputHandler
                val selectionState = handler.selectionState
                val editable = handler.editable
                // A printable key press becomes a text insertion, combined with a pending dead key if there is one
                val insertion: TextInsertion? =
                    if (keyEvent.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(keyEvent.unicodeChar)) {
                        val deadKeyState = handler.deadKeyState
                        val unicodeChar = keyEvent.unicodeChar
                        val codePoint: Int? =
                            if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                                deadKeyState.pendingDeadChar = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                                null
                            } else {
                                val pending = deadKeyState.pendingDeadChar
                                if (pending != null) {
                                    deadKeyState.pendingDeadChar = null
                                    val combined = KeyCharacterMap.getDeadChar(pending, unicodeChar)
                                    if (combined != 0) combined else unicodeChar
                                } else {
                                    unicodeChar
                                }
                            }
                        if (codePoint != null) {
                            // appendCodePoint turns code points above U+FFFF into a surrogate
                            // pair, so the string may hold two chars.
                            TextInsertion(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                if (insertion != null) {
                    // A printable key on a non-editable field returns false without applying
                    // anything, so the event counts as unconsumed.
                    return if (editable) {
                        handler.applyCommands(listOf(insertion))
                        selectionState.cachedX = null
                        true
                    } else {
                        false
                    }
                }
                // A dead key, a key-up or a control character reaches here, and only events whose
                // type code is 2 go on to command lookup.
                if (KeyEventTypes.typeOf(keyEvent) != 2) {
                    return false
                }
                val command = handler.keyMapping.map(keyEvent)
                // Unmapped keys, and text-editing commands on a read-only field, are left
                // unconsumed.
                if (command == null || (command.editsText() && !editable)) {
                    return false
                }
                // Starts as true; RunKeyCommand receives this ref and may change it, and its final
                // value is what this branch returns.
                val consumed = Ref.BooleanRef()
                consumed.element = true
                val action = RunKeyCommand(command, handler, consumed, 13)
                val value = handler.value
                val prepared = PreparedSelection(value, handler.offsetMapping, handler.layoutState.layoutResult(), selectionState)
                action.invoke(prepared)
                val text = prepared.text
                // onValueChange is called only when the command actually changed the text or
                // selection, so a command with no effect triggers no update.
                if (prepared.selection != value.selection || text != value.text) {
                    handler.onValueChange.invoke(value.copy(text, prepared.selection))
                }
                // Forces an undo snapshot after every command run, whether or not the value
                // changed.
                handler.undoTracker?.forceSnapshot = true
                return consumed.element
            }
            6 ->{
                val kind: NavigationEvent = p1 as NavigationEvent
                this.receiver as NavigationHandler

                // Back navigation calls goBack on the navigator; closing finishes the activity and
                // then ends the whole process with status 0.
                when (kind) {
                    is OnReturnBack -> {
                        kind.nav.goBack()
                    }
                    is OnCloseApp -> {
                        kind.activity.finish()
                        // Explicitly kill process
                        Runtime.getRuntime().exit(0)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            7 -> {
                val continuation: Continuation<*> = p1 as Continuation<*>
                val dao = this.receiver as LitDao as DefaultHost
                // Runs the transaction on the receiver's database. A suspended result must be
                // returned unchanged so the coroutine machinery can resume the caller later, while
                // a completed result is reported as Unit.
                val result: Any? = TransactionRunner.perform(continuation, dao.database, false, true, TaskDispatchFunction(22))
                return if(result === COROUTINE_SUSPENDED) {
                    result
                } else {
                    Unit
                }
            }
            8 ->{
                p1 as Set<*>
                val registry = this.receiver as ListenerRegistry
                // Copies the listener values under the registry lock and releases the lock before
                // iterating, so the loop runs without holding it.
                val rLock: ReentrantLock = registry.lock
                rLock.lock()
                val listeners = try {
                    registry.listeners.values.toList()
                } finally {
                    rLock.unlock()
                }
                val iterator = listeners.iterator()
                if (iterator.hasNext()) {
                    iterator.next() as Listener
                    // Any registered listener ends in a NullPointerException
                    throw NullPointerException()
                }

                return Unit
            }
           9 -> {
               val pr = p1 as NameIdentifier
               // Kinds 9, 10 and 13 are name lookups that return whatever the scope finds for the
               // identifier.
               return (this.receiver as DeclarationScope).functionsNamed(pr)
           }
           10 -> {
               val pr = p1 as NameIdentifier
               return (this.receiver as DeclarationScope).variablesNamed(pr)
           }
           11 -> {

               val msg = p1 as String
               (this.receiver as StringParser)
               // parse is called on the StringParser type, not on the receiver instance; the
               // receiver cast only enforces the receiver's type.
               return StringParser.parse(msg)

           }
            12 -> {
               val add = p1 as String
               val model = this.receiver as ProxiedAppsScreenModel
               val scope: CoroutineScope = modelScopeOf(model)
               // Launches the work for the given string on Dispatchers.IO in the model's scope and
               // returns at once, so the caller does not learn the outcome.
               scope.launch(Dispatchers.IO, block = SuspendTaskLambda(13, add, null))
               return Unit

           }
            13 -> {
               val message = p1 as NameIdentifier
               return (this.receiver as LazyScope).classifierNamed(message)
           }
            14 -> {
               val message = p1 as DeclarationSource
               // Builds a new ScopedSource on each call, pairing the receiver scope with the given
               // source.
               return ScopedSource(this.receiver as LazyScope, message)
           }
            15 -> {
               val offset = (p1 as PackedOffset).packedValue
               val node = this.receiver as ScrollRequestNode
               // Looks up a Requester from the node's local value; when there is none, the packed
               // offset is ignored and nothing is launched.
               val requester = readLocal(node, Requesters.LOCAL) as Requester?
               if (requester != null) {
                   val request = OffsetRequest(node, offset)
                   node.coroutineScope.launch(block = RequestTask(node, requester, request, null, 28))
               }
               return Unit
           }
            16 -> {
               val uiComposable = p1 as Function1<*, *>
               (this.receiver as ContentHost).registry.register(uiComposable)
               return Unit
           }
            17 -> {
               val reader = p1 as SourceElement
               // Returns the filter's verdict for the element.
               return (this.receiver as SourceFilter).accept(reader)
            }

            else -> {
                // Reached for every kind not matched above. true means focus was gained, and false
                // releases pending interactions before reporting focus lost.
                val att = p1 as Boolean
                val node = this.receiver as InteractionNode
                val pending = node.pendingInteractions
                if (att){
                    node.onFocusGained()
                }else{
                    if (node.interactionSource != null) {
                        // A release coroutine is launched for each pending interaction only when
                        // an interaction source exists. Each launch already holds its interaction,
                        // so clearing the map right after does not affect it.
                        pending.forEachValue { interaction ->
                            node.coroutineScope.launch(block = ReleaseInteraction(node, interaction, null, 0))
                        }
                    }
                    // Cleared even without an interaction source, so pending entries never outlive
                    // the loss of focus.
                    pending.clear()
                    node.onFocusLost()
                }
                return Unit

            }
        }
    }
}
