// kotlin-reflect's type-system RigidTypeMarker (a type that is not flexible); its arguments are
// an argument list of their own.
package model

interface RigidTypeMarker : TypeMarker, ArgumentListMarker
