// Stands in for an ad SDK's renamed interactor (domain.Interactor) that a cache controller is built with.
package domain

interface Interactor
