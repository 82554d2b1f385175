package app;

/** The build's version, as the manifest gives it (the build tools would generate this class). */
public final class BuildConfig {
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";

    private BuildConfig() {
    }
}
