// Stands in for a library's scored entry under the renamed name scoring.ScoreEntry: its score.
package scoring

class ScoreEntry(@JvmField val score: Int)
