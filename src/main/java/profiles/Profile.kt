package profiles

/** A profile that a tunnel client starts. */
interface Profile
