// The Voyager navigator under the renamed name app.filter.Navigator, which the home screen's
// events name (GUIDE decision 10): the same navigator stand-in.
package app.filter

typealias Navigator = cafe.adriel.voyager.navigator.Navigator
