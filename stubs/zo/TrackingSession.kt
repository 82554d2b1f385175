// Stands in for a renamed library internal zo.TrackingSession (a session that a tracker holds).
package zo

class TrackingSession(val id: String)
