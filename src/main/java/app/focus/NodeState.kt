package app.focus

/** A focus state: whether it is active (focused or holding focus). */
interface NodeState : StateSnapshot {
    fun isActive(): Boolean
}
