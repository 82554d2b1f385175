// Stand-in for a Compose layout measure result under its renamed name: a height in dp.
package measure

class HeightInfo(@JvmField val height: Float)
