// Stands in for the event that the merged app.ads.wrapper.AdWrapper's subclasses receive in
// onAdEvent (a renamed class that the first commit lacks): which load state an ad reached.
package app.ads.wrapper

class LoadStates(val name: String)
