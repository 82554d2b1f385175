// The renamed preference DataStore (app.services.AppodealProviderService), as in app.storage.
package app.services

typealias AppodealProviderService = app.storage.AppodealProviderService
