// Compose UI's Owner (the host of a layout tree) under the renamed name app.runtime.Owner.
package app.runtime

class Owner
