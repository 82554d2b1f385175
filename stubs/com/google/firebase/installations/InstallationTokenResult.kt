// Stand-in for Firebase Installations' token result (not served).
package com.google.firebase.installations

class InstallationTokenResult(val token: String)
