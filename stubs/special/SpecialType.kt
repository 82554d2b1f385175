// kotlin-reflect's special (non-denotable) types, as a marker.
package special

interface SpecialType
