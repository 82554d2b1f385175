package app.tree

/** A node of a tree ordered by rank. */
class TreeNode(val rank: Int)
