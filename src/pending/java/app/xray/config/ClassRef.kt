package app.xray.config

import kotlin.reflect.KClass

class ClassRef(kClass: KClass<*>) : xs.m0_2(kClass) {
    companion object {
        @JvmField
        val baseSettings: ClassRef = ClassRef(BaseSettings::class)
    }
}
