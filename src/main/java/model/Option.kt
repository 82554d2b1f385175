package model

/** A choice of a picker: the key that is stored and the label that is shown. */
class Option(@JvmField val key: Any?, @JvmField val label: String)
