package up

/**
 * Whether the IAB TCF bit string [consents] ("1" or "0" per purpose, purpose 1 first) sets the
 * purpose at the zero-based [index]; a string too short for it doesn't.
 */
fun isPurposeSet(index: Int, consents: String): Boolean = consents.getOrNull(index) == '1'
