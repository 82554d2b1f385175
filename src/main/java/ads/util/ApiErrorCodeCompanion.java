package ads.util;

/** The companion of {@link ApiErrorCode}; the enum keeps its lookups on the constants themselves. */
public final class ApiErrorCodeCompanion {
}
