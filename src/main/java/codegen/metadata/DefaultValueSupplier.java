/*
 * Kotlin Function0 whose shared INSTANCE, on every invoke, reads MetadataSets.DEFAULTS without
 * using it and returns EmptyLists.EMPTY.
 */
package codegen.metadata;

import java.util.Set;

import kotlin.jvm.functions.Function0;

import collectionutil.EmptyLists;

public final class DefaultValueSupplier implements Function0 {
    public static final DefaultValueSupplier INSTANCE = new DefaultValueSupplier();

    @Override
    public final Object invoke() {
        // reading the field makes sure MetadataSets is initialised
        Set defaults = MetadataSets.DEFAULTS;
        return EmptyLists.EMPTY;
    }
}
