package ng

import cafe.adriel.voyager.core.screen.Screen

/** A navigation event of the navigator's content: the screen to open. */
class b_2(@JvmField val screen: Screen)
