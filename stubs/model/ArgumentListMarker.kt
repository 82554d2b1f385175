// kotlin-reflect's type-system ArgumentListMarker (a list of type arguments).
package model

interface ArgumentListMarker
