/*
 * Numeric API error codes, each optionally paired with a string resource name for a localized
 * message. Callers identify a server error by comparing its integer code against a constant
 * through matchesError. The codes come in numbered bands with gaps between them.
 */
package ads.util;

import kotlin.enums.EnumEntries;

public enum ApiErrorCode {
    UNEXPECTED_ERROR(0, null),
    CLIENT_VERSION_IS_OUTDATED(1, null),
    INPUT_FIELD_VALIDATION_ERROR(2, null),

    GUID_IS_EMPTY(10, null),
    RESOURCE_NOT_FOUND(11, null),
    DEVICE_GUID_NOT_FOUND(12, null),
    ATTEMPT_TO_CREATE_EXISTING_GUID(13, null),
    RESOURCE_HAS_EXPIRED(14, null),

    VPN_SERVER_WAS_NOT_FOUND(20, null),
    COULD_NOT_WHITE_LIST_IP(21, null),

    PASSWORDS_DO_NOT_MATCH(33, null),
    WRONG_CONFIRMATION_CODE(35, "wrong_account_confirmation_code"),
    ACCOUNT_NOT_FOUND(37, null),
    ACCOUNT_ALREADY_EXISTS(38, "account_already_exists"),
    ACCOUNT_ALREADY_EXISTS_BUT_NOT_CONFIRMED(39, null),
    ACCOUNT_HAS_BEEN_ALREADY_CONFIRMED(40, null),
    WRONG_EMAIL_OR_PASSWORD(41, "wrong_email_or_password"),

    SUBSCRIPTION_ALREADY_EXISTS_FOR_CURRENT_USER(50, null),
    CAN_NOT_PROCESS_PAYMENT(51, null),
    SUBSCRIPTION_NOT_FOUND(52, null),
    SUBSCRIPTION_ALREADY_JOINED_TO_ACCOUNT(53, null),
    SUBSCRIPTION_DEVICE_LIMIT_HAS_BEEN_REACHED(54, null),

    COULD_NOT_UPDATE_REWARDS(60, null),
    REWARD_LIMIT_ACHIEVED(61, null);

    private final int code;
    /**
     * Null for every constant except WRONG_CONFIRMATION_CODE, ACCOUNT_ALREADY_EXISTS and
     * WRONG_EMAIL_OR_PASSWORD, so callers must handle a missing id.
     */
    private final String localizedMessageId;

    public final int getCode() { return code; }

    public final String getLocalizedMessageId() {
        return localizedMessageId;
    }

    public static EnumEntries<ApiErrorCode> getEntries() { return $ENTRIES; }

    /**
     * Matches by number only and returns false for a null error; for example, an error whose
     * getCode() is 41 matches WRONG_EMAIL_OR_PASSWORD and no other constant.
     */
    public final boolean matchesError(ApiError error) {
        return error != null && error.getCode() == this.code;
    }

    ApiErrorCode(int code, String localizedMessageId) {
        this.code = code;
        this.localizedMessageId = localizedMessageId;
    }

    private static final EnumEntries $ENTRIES;

    static {
        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }

    public static final ApiErrorCodeCompanion Companion = new ApiErrorCodeCompanion();
}
