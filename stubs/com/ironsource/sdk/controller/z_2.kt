// A renamed merged lambda of an ad SDK (com.ironsource.sdk.controller.z_2, not in the first
// commit): each edit command of a failed batch as a line, the failed one marked.
package com.ironsource.sdk.controller

class z_2(private val failedCommand: Any?, private val owner: Any?) : (Any?) -> CharSequence {
    override fun invoke(command: Any?): CharSequence = (if (command === failedCommand) " > " else "   ") + command
}
