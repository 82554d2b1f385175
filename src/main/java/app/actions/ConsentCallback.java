package app.actions;

import ads.consent.ConsentStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The callback that a consent request hands its resolved {@link ConsentStatus} to: the Kotlin
 * function type of ads.consent.ConsentManager2.requestConsent, as the Java listeners name it.
 */
public interface ConsentCallback extends Function1<ConsentStatus, Unit> {
}
