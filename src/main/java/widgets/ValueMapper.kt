package widgets

/** A mapper that the loaders apply to each stored value; it hands the value on as text. */
class ValueMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = value?.toString()
}
