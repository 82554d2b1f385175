// kotlin-reflect's type-system TypeConstructorMarker.
package model

interface TypeConstructorMarker
