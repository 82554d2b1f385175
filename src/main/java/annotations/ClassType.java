/*
 * Wraps a Java Class as a JavaType. getType returns the class itself as the reflective Type, and
 * getAnnotations always returns the shared empty collection, whatever annotations the class
 * carries.
 */
package annotations;

import java.lang.reflect.Type;
import java.util.Collection;

import model.JavaType;

import collections.EmptyLists;

public final class ClassType extends LoadStates implements JavaType {

    public final Class javaClass;

    public ClassType(Class javaClass) {
        this.javaClass = javaClass;
    }

    @Override
    public final Type getType() {
        return javaClass;
    }

    @Override
    public final Collection getAnnotations() {
        return EmptyLists.EMPTY;
    }
}
