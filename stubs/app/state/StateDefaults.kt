// Material 3's navigation drawer constants under the renamed name app.state.StateDefaults: the
// fling speed (in dp per second) past which the drawer settles open or closed.
package app.state

object StateDefaults {
    const val scale = 400
}
