// The renamed name of Koin's KoinComponent that app/inject/ServiceResolver takes (GUIDE decision 10):
// the thin name over the app's container, as bu.a_2.
package app.di

typealias KoinComponent = org.koin.core.component.KoinComponent
