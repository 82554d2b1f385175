// kotlin-reflect's NewCapturedTypeConstructor: the constructor of a captured type, with the
// projection that it captured.
package checker

class CapturedTypeConstructor(override val projection: types.TypeProjection) :
    types.TypeConstructor("CapturedType($projection)", isClass = false), capture.CapturedConstructor
