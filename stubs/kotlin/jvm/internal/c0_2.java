// Stand-in for kotlin's Ref.ObjectRef under its renamed name (a captured variable's box).
package kotlin.jvm.internal;

public final class c0_2 {
    public Object element;
}
