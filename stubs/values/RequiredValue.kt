// Stands in for a library type under the readable compiled-form name values.RequiredValue: the type
// of the value that app/proxy/ui/ActionLambda kinds 8 to 10 require (only the type is named).
package values

interface RequiredValue
