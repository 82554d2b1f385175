package app.country

import java.util.UUID

/**
 * The device's ad session (`ModuleSetup` 27 registers it through `CoreDefinitions` 5, which the
 * first commit lacks): the init opens it while the VPN is down and hands it to
 * `SessionRegistry`; `register` ties it to the device's uuid.
 */
class AdRepo {
    @Volatile
    var session: UUID? = null
        private set

    @Volatile
    private var device: UUID? = null

    fun connect() {
        session = device ?: UUID.randomUUID()
    }

    fun register(uuid: UUID) {
        device = uuid
    }
}
