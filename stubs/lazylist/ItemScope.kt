// Compose foundation's LazyItemScope (of a grid or list item) under the readable compiled-form name
// that the Java item lambdas cast their scope to.
package lazylist

interface ItemScope
