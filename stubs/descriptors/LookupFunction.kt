package descriptors

/*
 * Stands in for a renamed merged kotlin-reflect lambda: kind 1 makes the descriptor of a class
 * that can't be found, kind 0 gives the package lookup its key back.
 */

import app.ads.wrapper.ViewHolderState

class LookupFunction(@JvmField val owner: ViewHolderState, @JvmField val kind: Int) : (Any?) -> Any? {
  override fun invoke(key: Any?): Any? {
    if (kind == 1) {
      val request = key as ClassRequest
      return ClassDescriptorRef(request.classId, request.typeParameterCounts)
    }
    return key
  }
}
