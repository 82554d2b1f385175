// kotlin-reflect's FunctionDescriptor under its renamed name oq.f_2.
package oq

interface f_2
