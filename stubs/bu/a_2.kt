// The renamed name of Koin's KoinComponent (org.koin.core.component), which the app's controllers
// extend; it is that thin name over the app's container.
package bu

typealias a_2 = org.koin.core.component.KoinComponent
