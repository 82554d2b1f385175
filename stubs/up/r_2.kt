// kotlin.reflect's KProperty1 under its renamed name up.r_2.
package up

interface r_2
