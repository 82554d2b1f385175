// kotlin-reflect's CapturedTypeConstructor (the older one): the projection that was captured.
package capture

interface CapturedConstructor {
    val projection: types.TypeProjection
}
