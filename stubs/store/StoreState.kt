// Stands in for DataStore's State (renamed store.StoreState): what a store read last.
package store

interface StoreState
