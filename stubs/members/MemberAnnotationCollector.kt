// Stands in for kotlin-reflect's member visitor state (renamed members.MemberAnnotationCollector):
// the annotations found per member signature and the loader that reads them.
package members

import loaders.AnnotationLoader

interface MemberAnnotationCollector {
    val annotations: HashMap<Any?, Any?>
    val loader: AnnotationLoader
}
