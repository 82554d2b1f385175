// Stands in for an ad SDK's element item (its params and whether it shows at once) under the
// renamed name cn.AdItem, which InitManagerRoutine's animateAdElement takes.
package cn

class AdItem(val params: AdItemParams, val instant: Boolean = false)

class AdItemParams(val id: String, val extras: Map<String, Any?> = emptyMap())
