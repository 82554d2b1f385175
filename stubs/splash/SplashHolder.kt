// A splash holder under the renamed name splash.SplashHolder: the screen to navigate to, if any.
package splash

class SplashHolder(@JvmField val splashScreen: cafe.adriel.voyager.core.screen.Screen?)
