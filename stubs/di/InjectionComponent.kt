// Koin's KoinComponent under the renamed name di.InjectionComponent (GUIDE decision 10): a type
// that Java classes of the first commit implement to reach the app's container.
package di

interface InjectionComponent : org.koin.core.component.KoinComponent
