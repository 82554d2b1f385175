// Stands in for the navigator's Screen under the renamed name navigation.Screen: the Voyager
// navigator stand-in's Screen.
package navigation

typealias Screen = cafe.adriel.voyager.core.screen.Screen
