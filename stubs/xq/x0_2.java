// kotlin-reflect's metadata message ProtoBuf.ValueParameter under its renamed name xq.x0_2: d its
// flags, g its inline type (bit 4) or h its index in the type table (bit 8).
package xq;

public class x0_2 {
    public int d;
    public p0_2 g;
    public int h;
}
