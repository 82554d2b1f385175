// kotlin-reflect's metadata message ProtoBuf.Function under its renamed name xq.x_2: d its flags, h
// its inline return type (bit 8) or i its index in the type table (bit 16), k its inline receiver
// type (bit 32) or l its index (bit 64).
package xq;

public class x_2 {
    public int d;
    public p0_2 h;
    public int i;
    public p0_2 k;
    public int l;
}
