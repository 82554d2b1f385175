// kotlin-reflect's KotlinType under the package that app.ads.bridge.AdBridge imports: a type's
// constructor, arguments and nullability.
package types

abstract class KotlinType : model.TypeMarker {
    abstract val constructor: TypeConstructor
    abstract val arguments: List<TypeProjection>
    abstract val isMarkedNullable: Boolean
}
