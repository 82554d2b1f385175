// Stands in for an ad SDK's renamed edge of a container (the first commit lacks it) that a slide
// transition moves to, which `app/animation/TransitionSwitchMaps` sorts into cases.
package ad.display

enum class Edge { Left, Right, Top, Bottom }
