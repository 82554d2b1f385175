// Stands in for androidx.transition's Transition under the renamed name that
// `app/animation/TransitionFactory` builds: the transition of a view that enters or leaves.
package app.animation

open class Transition
