// The scope that Material3's compiled slot d1.w0_2 composes in, under its renamed name d1.a4_2;
// callers only hand it on.
package d1

class a4_2
