// Compose foundation's BringIntoViewSpec under the renamed name that DispatchTask names.
package app.ads.coroutines

class ScrollIntoViewSpec
