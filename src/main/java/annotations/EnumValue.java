/*
 * Annotation value holding an enum constant together with the name identifier that produced it.
 */
package annotations;

import names.NameIdentifier;

import model.JavaValue;

public final class EnumValue extends AnnotationValue implements JavaValue {
    public final Enum enumConstant;

    public EnumValue(NameIdentifier source, Enum enumConstant) {
        super(source);
        this.enumConstant = enumConstant;
    }
}
