// Stands in for an ad SDK's renamed creative extension values (not served): the click preference,
// the info icon and the render engine that an extension model holds.
package ad.measurement

enum class ClickPreference(val value: Int) {
    CLICK_PREFERENCE_EMBEDDED(0),
}

class InfoIcon

enum class RenderEngine {
    UNKNOWN,
}
