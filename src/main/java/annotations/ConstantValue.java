/*
 * Annotation value holding a plain constant Object together with the name identifier it was read
 * from.
 */
package annotations;

import names.NameIdentifier;

import model.JavaValue;

public final class ConstantValue extends AnnotationValue implements JavaValue {
    public final Object value;

    public ConstantValue(NameIdentifier source, Object value) {
        super(source);
        this.value = value;
    }
}
