// Stand-in for Sentry's session updater under its renamed name (Sentry is not served): its options.
package sessions

class SessionUpdater(@JvmField val options: Any)
