package app.relation

import app.tree.TreeNode

/** An ordering between tree nodes: compare is whether left ranks before right (or with it). */
interface Relation {
    fun compare(left: TreeNode, right: TreeNode): Boolean

    fun matches(left: TreeNode, right: TreeNode): Boolean = compare(left, right)
}
