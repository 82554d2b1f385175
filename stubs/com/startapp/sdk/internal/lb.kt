// Stands in for the StartApp SDK's renamed internal (com.startapp.sdk.internal.lb, not served):
// the owner that z6_2.a(lb) ties a value to.
package com.startapp.sdk.internal

class lb
