package be

import app.links.ContentWrapper

/**
 * ContentWrapper's two blocks: kind 3 (made with the content, the kind and a marker byte) composes
 * the wrapped content; the restart block (made with the change flags and the content) composes
 * ContentWrapper again.
 */
class r_2 private constructor(
    private val content: Function2<*, *, *>,
    private val changed: Int,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {
    constructor(content: Function2<*, *, *>, kind: Int, marker: Byte) : this(content, 0, kind)

    constructor(changed: Int, content: Function2<*, *, *>) : this(content, changed, RESTART)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, force: Any?) {
        if (kind == RESTART) {
            ContentWrapper(content, composer as g1.o_2, g1.b_2.s(changed))
        } else {
            (content as Function2<Any?, Any?, Any?>).invoke(composer, 0)
        }
    }

    private companion object {
        const val RESTART = -1
    }
}
