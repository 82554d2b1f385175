// Stands in for Compose's renamed subcompose content producer (app.content.ContentProducer): the
// layout state, the slots made so far and the reuse policy.
package app.content

import app.subcompose.CheckboxState
import app.subcompose.SubcomposeState

class ContentProducer(@JvmField val state: SubcomposeState, @JvmField val slots: List<Any?>, @JvmField val policy: CheckboxState)
