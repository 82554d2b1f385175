// Stands in for an ad SDK's renamed download cache component (ad.measurement.CacheComponent).
package ad.measurement

interface CacheComponent
