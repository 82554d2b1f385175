// kotlin-reflect's CapturedType (the older one): a type captured from a projection.
package capture

class LegacyCapturedType(val typeProjection: types.TypeProjection) :
    types.SimpleType(types.TypeConstructor("Captured($typeProjection)", isClass = false)), model.CapturedTypeMarker
