package appcore

/** Which of the two apps is running, picked from the package name at start. */
enum class AppName {
    VPT,
    VPT_PRO,
}
