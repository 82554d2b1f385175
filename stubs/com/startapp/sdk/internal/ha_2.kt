// Stands in for a renamed StartApp SDK internal: the locale of an input method subtype, its mode, and a locale name as a language tag.
package com.startapp.sdk.internal

import android.view.inputmethod.InputMethodSubtype

object ha_2 {
    @JvmStatic
    fun a(locale: String): String = locale.replace('_', '-')

    @JvmStatic
    fun a(subtype: InputMethodSubtype): String = a(subtype.languageTag.ifEmpty { subtype.locale })

    @JvmStatic
    fun b(subtype: InputMethodSubtype): String = subtype.mode
}
