package app.ads.ui

/**
 * The restart block of PrivacyPolicyScreen.PrivacyPolicyContent (caseIndex 0): composes it again with
 * the resolved handlers, the original defaults and the changed flags with bit 1 set.
 */
class PrivacyPolicyRestartLambda(
    @JvmField val appName: String,
    @JvmField val versionName: String?,
    @JvmField val onPrivacy: Function0<*>?,
    @JvmField val onLicenses: Function0<*>?,
    @JvmField val changed: Int,
    @JvmField val defaults: Int,
    @JvmField val caseIndex: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, flags: Any?): Any? {
        flags as Int
        PrivacyPolicyScreen.PrivacyPolicyContent(appName, versionName, onPrivacy, onLicenses, composer as g1.o_2, g1.b_2.s(changed or 1), defaults)
        return Unit
    }
}
