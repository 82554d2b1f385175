/*
 * Holds a static, mutable Converter that any code can assign, plus a singleton instance.
 */
package annotations;

import conversion.Converter;

public final class ConverterHolder {
    public static Converter sharedConverter;
    public static final ConverterHolder INSTANCE = new ConverterHolder();
}
