// Compose runtime's ComposeNodeLifecycleCallback under its renamed name g1.j: a node value that a
// removed group's slots hand to the remember dispatcher (o1.i_2) for release.
package g1

interface j
