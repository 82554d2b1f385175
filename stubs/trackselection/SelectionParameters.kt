// Stand-in for Media3's DefaultTrackSelector.Parameters under its renamed name (not served).
package trackselection

class SelectionParameters
