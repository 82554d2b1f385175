package app.home

/**
 * An event of the home screen, which its view model (EventSink) handles: the screen started, a
 * country chosen, the VPN started or stopped.
 */
interface Action
