// kotlin-reflect's DescriptorUtils under its renamed name jr.d_2: e the built-ins of a descriptor,
// g the fully qualified name of a class (a).
package jr

object d_2 {
    class FqName(@JvmField val a: String)

    @JvmStatic
    fun e(descriptor: dq.u0_2): tr.BuiltIns = tr.BuiltIns

    @JvmStatic
    fun g(descriptor: dq.f_2): FqName =
        FqName(if (descriptor.packageName.isEmpty()) descriptor.relativeName else descriptor.packageName + "." + descriptor.relativeName)
}
