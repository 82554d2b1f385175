/*
 * Holds the values for one ad's extension data. A no-argument constructor fills every field with a
 * neutral default, so a model can exist even when nothing has been parsed into it.
 */
package ad.measurement

data class ExtensionModel(
    val impressionid: String,
    val crtype: String,
    val adId: String,
    val cgn: String,
    val template: String,
    val videoUrl: String,
    val imptrackers: List<String>,
    val params: String,
    val clkp: Int,
    val baseUrl: String,
    val infoIcon: InfoIcon,
    val renderEngine: RenderEngine,
    val scripts: List<String>
)   {
    /**
     * In these defaults every string is empty except baseUrl, both lists are empty, clkp is the
     * embedded click preference's value, infoIcon is a default InfoIcon and the render engine is
     * UNKNOWN.
     */
    constructor() : this(
        "",                                      // impressionid
        "",                                      // crtype
        "",                                      // adId
        "",                                      // cgn
        "",                                      // template
        "",                                      // videoUrl
        emptyList(),                             // imptrackers
        "",                                      // params
        ClickPreference.CLICK_PREFERENCE_EMBEDDED.value,                        // clkp
        "https://live.chartboost.com",           // baseUrl
        InfoIcon(),                              // infoIcon
        RenderEngine.UNKNOWN,                          // renderEngine
        emptyList()                                    // scripts
    )
}
