// Compose's ImeOptions under its renamed name, plain: the options an input session opens with.
package h3

class l_2
