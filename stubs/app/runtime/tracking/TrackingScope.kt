// Compose UI's pointer input scope under the renamed name app.runtime.tracking.TrackingScope.
package app.runtime.tracking

class TrackingScope
