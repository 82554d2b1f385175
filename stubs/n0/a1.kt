// Compose foundation's TextDragObserver under its renamed name n0.a1 (a selection handle's drag).
package n0

interface a1
