/*
 * Creates a DescriptorVisitor for a class identifier within a source context.
 */
package codegen.metadata;

import names.ClassIdentifier;
import sources.SourceContext;

public interface VisitorFactory {
    DescriptorVisitor createVisitor(ClassIdentifier classId, SourceContext context);
}
