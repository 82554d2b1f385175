// kotlin-reflect's DynamicType: the flexible type from Nothing to Any?.
package types

class DynamicType(lowerBound: SimpleType, upperBound: SimpleType) : FlexibleType(lowerBound, upperBound)
