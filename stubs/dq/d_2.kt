// kotlin-reflect's DeclarationDescriptor under its renamed name dq.d_2.
package dq

interface d_2

/** ClassifierDescriptor: G() its type constructor. */
interface ClassifierDescriptor : d_2 {
    fun G(): tr.l0_2
}
