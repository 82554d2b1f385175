// kotlin-reflect's metadata message ProtoBuf.Property under its renamed name xq.f0_2: d its flags, h
// its inline return type (bit 8) or i its index in the type table (bit 16).
package xq;

public class f0_2 {
    public int d;
    public p0_2 h;
    public int i;
}
