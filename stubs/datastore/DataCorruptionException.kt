// DataStore's CorruptionException under a renamed name: the served androidx.datastore class.
package datastore

typealias DataCorruptionException = androidx.datastore.core.CorruptionException
