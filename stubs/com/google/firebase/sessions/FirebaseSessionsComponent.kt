// Stands in for Firebase sessions' dependency component and its MainModule, whose renamed `b`
// app/background/LazyInitAction (kinds 1 and 2) hands each sessions DataStore file to: it makes
// the file's folder, as the DataStore that it backs needs.
package com.google.firebase.sessions

import java.io.File

interface FirebaseSessionsComponent {
    object MainModule {
        fun b(file: File): File = file.also { it.parentFile?.mkdirs() }
    }
}
