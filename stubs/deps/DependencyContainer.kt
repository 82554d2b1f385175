// Stands in for a library type under the readable compiled-form name deps.DependencyContainer: the
// type of what app/proxy/ui/ActionLambda kind 4's stored factory makes (only the type is named).
package deps

interface DependencyContainer
