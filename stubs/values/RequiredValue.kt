// A value that a state must hold, under the readable name values.RequiredValue.
package values

interface RequiredValue
