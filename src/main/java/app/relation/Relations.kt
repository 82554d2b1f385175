package app.relation

/** The standard relation: by rank, lower first. */
object Relations {
    @JvmField
    val standard: Relation = object : Relation {
        override fun compare(left: app.tree.TreeNode, right: app.tree.TreeNode): Boolean = left.rank <= right.rank
    }
}
