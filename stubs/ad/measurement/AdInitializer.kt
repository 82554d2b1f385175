// Stands in for an ad SDK's renamed ad initializer (ad.measurement.AdInitializer) that a shown ad is given anew.
package ad.measurement

class AdInitializer
