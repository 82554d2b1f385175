// An ad SDK's settings holder under its renamed name ad.measurement.z9_2 (not in the first
// commit): a the settings, made on first use.
package ad.measurement

class z9_2 {
    @JvmField val a: Lazy<u8_2> = lazy { u8_2() }
}
