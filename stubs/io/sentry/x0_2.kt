// Stands in for Sentry's IReplayController-like scope value under its renamed name io.sentry.x0_2.
package io.sentry

interface x0_2
