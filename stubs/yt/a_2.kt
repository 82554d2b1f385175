// koin-android's AndroidScopeComponent under its renamed name yt.a_2: a component that owns a
// scope of the container.
package yt

interface a_2 {
    val scope: mu.a_2
}
