// kotlin-reflect's type-system SimpleTypeMarker.
package model

interface SimpleTypeMarker : RigidTypeMarker
