// Stand-in for Compose semantics (androidx.compose.ui.semantics): plain views carry their own
// accessibility, so semantics change nothing.
package androidx.compose.ui.semantics

import androidx.compose.ui.Modifier
import androidx.compose.ui.PlainElement
import androidx.compose.ui.then

enum class Role { Button, Checkbox, Switch, RadioButton, Tab, Image, DropdownList }

class SemanticsPropertyReceiver

fun Modifier.semantics(mergeDescendants: Boolean = false, properties: SemanticsPropertyReceiver.() -> Unit): Modifier = then(PlainElement)
