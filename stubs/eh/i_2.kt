// Stands in for a renamed listener type, eh.i_2, that AppItem kind 24 holds.
package eh

interface i_2
