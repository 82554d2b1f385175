/*
 * Abstract base whose eight static fields each hold a PrimitiveType, its own subclass, for one JVM
 * primitive.
 */
package codegen.metadata;

import jvm.JvmPrimitive;

/** Shared instances, one per JVM primitive. */
public abstract class PrimitiveTypes {
    public static final PrimitiveType booleanType = new PrimitiveType(JvmPrimitive.BOOLEAN);
    public static final PrimitiveType charType = new PrimitiveType(JvmPrimitive.CHAR);
    public static final PrimitiveType byteType = new PrimitiveType(JvmPrimitive.BYTE);
    public static final PrimitiveType shortType = new PrimitiveType(JvmPrimitive.SHORT);
    public static final PrimitiveType intType = new PrimitiveType(JvmPrimitive.INT);
    public static final PrimitiveType floatType = new PrimitiveType(JvmPrimitive.FLOAT);
    public static final PrimitiveType longType = new PrimitiveType(JvmPrimitive.LONG);
    public static final PrimitiveType doubleType = new PrimitiveType(JvmPrimitive.DOUBLE);

    @Override
    public final String toString() {
        // Every instance, including each shared one, prints however TypeFormatter.format renders
        // it.
        return TypeFormatter.format(this);
    }
}
