package hosts

/** Where the app's extra host names come from (the first commit names it, not its body). */
interface HostProvider
