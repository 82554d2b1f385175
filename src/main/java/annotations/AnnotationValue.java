/*
 * Base for annotation values, each keeping in a final field the NameIdentifier it came from.
 */
package annotations;

import names.NameIdentifier;

import model.JavaValue;

public abstract class AnnotationValue implements JavaValue {

    public final NameIdentifier source;

    public AnnotationValue(NameIdentifier source) {
        this.source = source;
    }
}
