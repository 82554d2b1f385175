// kotlin-reflect's JvmClassName.byClassId(...).internalName under the renamed name kr.b_2.e.
package kr

object b_2 {
    @JvmStatic
    fun e(classId: cq.d_2.ClassId): String =
        (if (classId.packageName.isEmpty()) "" else classId.packageName.replace('.', '/') + "/") +
            classId.relativeName.replace('.', '$')
}
