// kotlin-reflect's DeclarationDescriptor under its renamed name dq.d_2.
package dq

interface d_2
