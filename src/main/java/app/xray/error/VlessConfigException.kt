package app.xray.error

import java.io.IOException

/** A profile config that is not a VLESS link that XRayConfigUtil can turn into an Xray config. */
class VlessConfigException(message: String) : IOException(message)
