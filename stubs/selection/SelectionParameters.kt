// Stand-in for Media3's track-selection parameters under its renamed name (Media3 is not served).
package selection

class SelectionParameters
