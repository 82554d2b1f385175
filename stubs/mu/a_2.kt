// Koin's Scope under its renamed name mu.a_2: the app container's scope (GUIDE decision 10).
package mu

typealias a_2 = scopes.ScopeInstance
