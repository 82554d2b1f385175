// Stands in for a renamed Sentry value that a scope is built from, io.sentry.c_2.
package io.sentry

class c_2
