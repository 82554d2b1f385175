// Stand-in for Media3's MediaLoadData under its renamed name (Media3 is not served).
package loading

class LoadData(@JvmField val dataType: Int = 0)
