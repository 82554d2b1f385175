// DataStore's DirectBootUsageException under its renamed name w4.z_2: a file read failed because
// the user's credential-encrypted storage is still locked.
package w4

class z_2(cause: java.io.FileNotFoundException?) : java.io.IOException(
    "DataStore cannot be used in direct boot before the user unlocks the device.", cause
)
