package codegen.metadata;

import literals.LiteralValue;
import names.ClassIdentifier;
import names.NameIdentifier;

/**
 * Callback counterpart for a single member; visitMember returns a DescriptorVisitor, so the two
 * interfaces can recurse into each other.
 */
public interface MemberVisitor {
    void visitType(LiteralValue type);
    void visitOwner(ClassIdentifier classId, NameIdentifier aliasName);
    DescriptorVisitor visitMember(ClassIdentifier classId);
    void visitConstant(Object value);
    void finish();
}
