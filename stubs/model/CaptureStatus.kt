// kotlin-reflect's type-system CaptureStatus: why a type was captured.
package model

enum class CaptureStatus { FOR_SUBTYPING, FOR_INCORPORATION, FROM_EXPRESSION }
