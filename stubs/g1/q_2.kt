// Compose runtime's ReusableRememberObserver under its renamed name g1.q_2: an observer that
// survives its group's removal (nothing is forgotten for it).
package g1

interface q_2
