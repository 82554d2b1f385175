package app.datastore

/** The name under which the self-IP lookup uses MappedFlow: a stored list with its time to live. */
typealias PreferenceListFlow = MappedFlow
