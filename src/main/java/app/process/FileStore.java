/*
 * A ProcessFile that also keeps a reference to a ManagementSocket, passing the file to its base
 * class.
 */
package app.process;

import java.io.File;

public final class FileStore extends ProcessFile {
    public final ManagementSocket managementSocket;

    public FileStore(File value, ManagementSocket managementSocket) {
        super(value);
        this.managementSocket = managementSocket;
    }
}
