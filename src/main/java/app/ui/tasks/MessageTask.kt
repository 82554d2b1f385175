package app.ui.tasks

import app.messages.MessageSender
import kotlin.coroutines.Continuation

/** The suspend lambda (kind 22) that shows a text as the app's message (the snackbar). */
class MessageTask(private val text: String, private val owner: Any?, completion: Continuation<*>?, private val kind: Int) :
    Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        MessageSender.showMessage(text, continuation as Continuation<Unit>, 0)
}
