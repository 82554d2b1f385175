package app.defaults

/** The shared defaults that `ads.settings.Constants2` holds; the first commit reads none of its members. */
class DefaultsHolder
