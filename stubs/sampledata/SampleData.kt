// A preview's sample data under the renamed name sampledata.SampleData: the items of a preview list.
package sampledata

object SampleData {
    @JvmField
    val items: List<String> = listOf("First item", "Second item", "Third item")
}
