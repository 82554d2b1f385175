package app.serialization

/** Receives whether a descriptor's element is required yet nullable. */
class DescriptorReceiver {
    @JvmField
    var result: Boolean = false
}
