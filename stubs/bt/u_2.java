// kotlin-reflect's metadata TypeTable under its renamed name bt.u_2: a(index) is the type at that
// index.
package bt;

import java.util.List;

public class u_2 {
    private final List<xq.p0_2> types;

    public u_2(List<xq.p0_2> types) {
        this.types = types;
    }

    public xq.p0_2 a(int index) {
        return types.get(index);
    }
}
