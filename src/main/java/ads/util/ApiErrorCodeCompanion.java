package ads.util;

/** The companion object of ApiErrorCode (its Kotlin form); the enum's members are on the enum itself. */
public final class ApiErrorCodeCompanion {
}
