/*
 * Annotation value holding a Class literal together with the name identifier it was read from.
 */
package annotations;

import names.NameIdentifier;

import model.JavaValue;

public final class ClassValue extends AnnotationValue implements JavaValue {
    public final Class clazz;

    public ClassValue(NameIdentifier source, Class clazz) {
        super(source);
        this.clazz = clazz;
    }
}
