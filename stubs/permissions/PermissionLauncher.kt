// Activity Result's ManagedActivityResultLauncher for a permission under the renamed name
// permissions.PermissionLauncher: launch asks for the permission through the callback.
package permissions

class PermissionLauncher(private val request: (String) -> Unit) {
    fun launch(permission: String) {
        request(permission)
    }
}
