package app.theme

/** The app's colours, as the compiled composables of app.ads.ui name them: theme.AppColors. */
typealias AppColors = theme.AppColors
