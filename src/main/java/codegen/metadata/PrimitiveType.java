/*
 * PrimitiveTypes subclass holding one JvmPrimitive; PrimitiveTypes keeps one shared instance per
 * primitive.
 */
package codegen.metadata;

import jvm.JvmPrimitive;

public final class PrimitiveType extends PrimitiveTypes {
    public final JvmPrimitive jvmType;

    public PrimitiveType(JvmPrimitive jvmType) {
        this.jvmType = jvmType;
    }
}
