// Compose foundation's scroll priority (MutatePriority) under the renamed name that FlingSuspendLambda names.
package app.ads.coroutines

class ScrollParams
