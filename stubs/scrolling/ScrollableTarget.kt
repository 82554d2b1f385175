// Stand-in for a Compose foundation scrollable state under its renamed name.
package scrolling

class ScrollableTarget
