package conversion

/**
 * Stands in for a renamed reflection type converter that `annotations.ConverterHolder` holds.
 */
fun interface Converter {
    fun convert(value: Any?): Any?
}
