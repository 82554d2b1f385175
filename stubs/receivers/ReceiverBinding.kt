// Stand-in for Media3's receiver registration under its renamed name (Media3 is not served).
package receivers

class ReceiverBinding(@JvmField val context: Any?, @JvmField val receiver: Any?)
