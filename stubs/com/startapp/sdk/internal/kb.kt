// Stands in for the StartApp SDK's renamed internal (com.startapp.sdk.internal.kb, not served).
package com.startapp.sdk.internal

class kb
