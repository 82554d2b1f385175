// A renamed library listener (listeners.Listener) that listeners.ListenerRegistry holds.
package listeners

interface Listener
