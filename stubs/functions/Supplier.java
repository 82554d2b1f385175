// Stands in for an ad SDK's renamed value supplier (not served).
package functions;

public interface Supplier<T> {
    T get();
}
