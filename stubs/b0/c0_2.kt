// Compose foundation's drag scope under its renamed name b0.c0_2, handed to a drag listener.
package b0

class c0_2
