/*
 * Holds three raw HashMaps in final fields, keeping the references passed in without copying them.
 */
package codegen.metadata;

import java.util.HashMap;

public final class ThreeMaps {
    public final HashMap first;
    public final HashMap second;
    public final HashMap third;

    public ThreeMaps(HashMap first, HashMap second, HashMap third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
