// Compose foundation's WindowInsets under its renamed name f0.z0.
package f0

interface z0
