// Stand-in for Media3's LoadEventInfo under its renamed name (Media3 is not served).
package source

class LoadInfo
