package profiles

/** A server's name and the config that its tunnel client takes. */
class ServerConfig(@JvmField val name: String, @JvmField val config: String) : Profile
