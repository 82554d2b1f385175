/*
 * Holds the numeric id and version that every network adapter carries. It implements none of the
 * adapter contract's methods, so each concrete subclass must supply them.
 */
package ads.adapters;

import app.version.Version;

public abstract class AdapterBase implements AdapterContract {
    /**
     * Both fields are final and set only in the constructor, so they cannot change after
     * construction.
     */
    public final int adapterId;
    public final Version version;

    public AdapterBase(int adapterId, Version version) {
        this.adapterId = adapterId;
        this.version = version;
    }

}
