// Stands in for kotlin-reflect's ClassifierDescriptorWithTypeParameters under its renamed name dq.j.
package dq

interface j : ClassifierDescriptor
