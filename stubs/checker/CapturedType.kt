// kotlin-reflect's NewCapturedType: a type captured from a projection for subtyping, with its
// lower type (the projection's type for an in-projection).
package checker

class CapturedType(
    val captureStatus: model.CaptureStatus,
    val capturedConstructor: CapturedTypeConstructor,
    val lowerType: types.UnwrappedType?,
    val isProjectionNotNull: Boolean = false,
) : types.SimpleType(capturedConstructor), model.CapturedTypeMarker
