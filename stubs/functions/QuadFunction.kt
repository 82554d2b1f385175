// Kotlin's Function4 under the readable name that the compiled-form Java lambdas implement (a lazy
// item's content: its scope, index, composer and change flags).
package functions

interface QuadFunction : Function4<Any?, Any?, Any?, Any?, Any?>
