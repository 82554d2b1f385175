/*
 * Annotation value wrapping a nested annotation instance, for members whose value is itself an
 * annotation, along with its source name identifier.
 */
package annotations;

import names.NameIdentifier;

import model.JavaValue;

import java.lang.annotation.Annotation;

public final class NestedAnnotationValue extends AnnotationValue implements JavaValue {
    public final Annotation annotation;

    public NestedAnnotationValue(NameIdentifier source, Annotation annotation) {
        super(source);
        this.annotation = annotation;
    }
}
