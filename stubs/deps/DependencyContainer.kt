// A dependency container under the readable name deps.DependencyContainer, which a stored factory builds.
package deps

interface DependencyContainer
