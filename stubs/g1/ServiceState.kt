// Stands in for Compose's Recomposer.State under its renamed name g1.ServiceState.
package g1

enum class ServiceState { ShutDown, Idle }
