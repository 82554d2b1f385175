// Stands in for the Kotlin compiler's renamed owner class of a suspend-conversion function
// reference (kotlin.jvm.internal.n_2); only its class literal is named.
package kotlin.jvm.internal;

public final class n_2 {
}
