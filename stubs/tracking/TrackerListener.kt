// WorkManager's ConstraintListener under the renamed name tracking.TrackerListener.
package tracking

interface TrackerListener
