// Stands in for an ad SDK's renamed data source (data.DataSource) that a cache controller is
// built with.
package data

interface DataSource
