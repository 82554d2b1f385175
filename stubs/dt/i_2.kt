// A renamed HTTP client lock dt.i_2.
package dt

class i_2
