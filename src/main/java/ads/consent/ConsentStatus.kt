package ads.consent

/**
 * The ad consent that a consent request resolves to: the outcomes of [ConsentStatusResolver], or a
 * [ConsentResult] error of the request or the form.
 */
interface ConsentStatus {
    /** The purposes of storage, personalised ads and ad profiles are all consented. */
    data object Personalized : ConsentStatus
    /** Only storage (purpose 1) is consented. */
    data object Partial : ConsentStatus
    /** Neither: the ads may run without personalisation. */
    data object NotRequired : ConsentStatus
    /** A purpose that the ads need has neither a consent nor a legitimate interest. */
    data object NotConsented : ConsentStatus
    /** The vendor consents don't match the good vendors. */
    data object Unknown : ConsentStatus
}
