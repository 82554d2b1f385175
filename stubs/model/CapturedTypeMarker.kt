// kotlin-reflect's type-system CapturedTypeMarker (a captured type).
package model

interface CapturedTypeMarker : SimpleTypeMarker
