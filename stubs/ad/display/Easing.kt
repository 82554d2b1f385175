// Stands in for an ad SDK's renamed animation easing (the first commit lacks it), which
// `app/animation/EasingSwitchMap` sorts into cases.
package ad.display

enum class Easing { Linear, EaseIn, EaseOut, EaseInOut }
