/*
 * Callback interface for walking a descriptor's annotations, constants, values and parameters;
 * visitParameter returns a MemberVisitor and visitNested a further DescriptorVisitor, so a walk
 * can descend into nested parts.
 */
package codegen.metadata;

import literals.LiteralValue;
import names.ClassIdentifier;
import names.NameIdentifier;

public interface DescriptorVisitor {
    void finish();
    void visitAnnotation(NameIdentifier name, ClassIdentifier classId, NameIdentifier aliasName);
    void visitConstant(NameIdentifier name, Object value);
    MemberVisitor visitParameter(NameIdentifier name);
    DescriptorVisitor visitNested(ClassIdentifier classId, NameIdentifier name);
    void visitValue(NameIdentifier name, LiteralValue value);
}
