// kotlin-reflect's type-system TypeMarker (a type, as the type checker sees it).
package model

interface TypeMarker
